/*
 * Gives the back button of an NE_TrimAudio screen a pressed and a released image, while the tap
 * still reaches its click handling.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the back image between pressed and released.
 */
final class TrimBackTouchListener implements View.OnTouchListener {

	/**
	 * The screen whose back button and resources are used.
	 */
	final NE_TrimAudio trim;
	TrimBackTouchListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event){
		// Only down and up change the image; moves and every other action leave it as it is.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			trim.backButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.backdown));
		break;
		case MotionEvent.ACTION_UP:
			trim.backButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.backup));
		break;
		}
	// Returning false leaves the touch unconsumed, so click handling still runs.
	return false;
	}
}
