/*
 * Gives the OK button of an NE_TrimAudio screen a pressed and a released image, while the tap
 * still reaches its click handling.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the OK image between pressed and released.
 */
final class TrimOkTouchListener implements View.OnTouchListener {

	/**
	 * The screen whose OK button and resources are used.
	 */
	final NE_TrimAudio trim;
	TrimOkTouchListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event){
		// Only down and up change the image; moves and every other action leave it as it is.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			trim.okButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.okdown));
		break;
		case MotionEvent.ACTION_UP:
			trim.okButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.okup));
		break;
		}
	// Returning false leaves the touch unconsumed, so click handling still runs.
	return false;
	}
}
