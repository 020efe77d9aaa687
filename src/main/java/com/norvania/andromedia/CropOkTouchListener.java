/*
 * Changes NE_VideoCrop's okButton image on touch-down and touch-up, loading each drawable from the
 * activity's resources. The activity must have assigned okButton before any touch arrives.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the OK image between pressed and released.
 */
final class CropOkTouchListener implements View.OnTouchListener {

	final NE_VideoCrop window;
	CropOkTouchListener(NE_VideoCrop crop) {
		window = crop;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Only down and up change the image; other actions leave it as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okdown));
		break;
		case MotionEvent.ACTION_UP:
			window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okup));
		break;
		}
	// Returning false leaves the touch unconsumed, so the click listener still runs.
	return false;
	}
}
