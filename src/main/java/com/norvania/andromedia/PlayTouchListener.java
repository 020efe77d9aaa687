/*
 * Gives the play button of an NE_TrimAudio screen a pressed and a released image, while the tap
 * still reaches the button's click listener.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the play image between pressed and released.
 */
final class PlayTouchListener implements View.OnTouchListener {

	/**
	 * The screen that owns the play button and the image resources.
	 */
	final NE_TrimAudio trim;
	PlayTouchListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event){
		// Only down and up change the image; every other action leaves it as it is.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.playdown));
		break;
		case MotionEvent.ACTION_UP:
			trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.playup));
		break;
		}
	// Returning false leaves the touch unconsumed, so click handling still runs.
	return false;
	}
}
