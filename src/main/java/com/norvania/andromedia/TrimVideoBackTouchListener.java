/*
 * Gives the back button of an NE_TrimVideo screen a pressed and a released image, while the tap
 * still reaches its click listener.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the back image between pressed and released.
 */
final class TrimVideoBackTouchListener implements View.OnTouchListener {

	/**
	 * The screen whose back button and resources are used.
	 */
	final NE_TrimVideo trim;
	TrimVideoBackTouchListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only down and up change the image; moves and every other action leave it as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			trim.backButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.backdown));
		break;
		case MotionEvent.ACTION_UP:
			trim.backButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.backup));
		break;
		}
	// Returning false leaves the touch unconsumed, so the click listener still runs.
	return false;
	}
}
