/*
 * Keeps only the x coordinate of an event, read when from is called.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;

/**
 * The point of a touch event, in the coordinates of the view that receives it.
 */
final class TouchPointTracker {
	private final float x;

	private TouchPointTracker(float x) {
		this.x = x;
	}

	/**
	 * x is read at once, so the value stays the same if the event object is later reused.
	 */
	static TouchPointTracker from(MotionEvent event) {
		return new TouchPointTracker(event.getX());
	}

	float getX() {
		return x;
	}
}
