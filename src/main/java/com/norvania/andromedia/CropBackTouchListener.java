/*
 * Changes NE_VideoCrop's backButton image on touch-down and touch-up, loading each drawable from
 * the activity's resources. The activity must have assigned backButton before any touch arrives.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the back image between pressed and released.
 */
final class CropBackTouchListener implements View.OnTouchListener {

	final NE_VideoCrop window;
	CropBackTouchListener(NE_VideoCrop crop) {
		window = crop;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only down and up change the image; other actions leave it as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backdown));
		break;
		case MotionEvent.ACTION_UP:
			window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backup));
		break;
		}
	// Returning false leaves the touch unconsumed, so the click listener still runs.
	return false;
	}
}
