/*
 * Gives the upload button of the NE_Upload screen a pressed and a released image, taken from the
 * window's resources.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class UploadStartTouchListener implements View.OnTouchListener {
	/**
	 * The screen whose upload button and resources are used.
	 */
	final NE_Upload	window;
	
	UploadStartTouchListener(NE_Upload upload) {
		this.window= upload;
	}
	
	/**
	 * ACTION_DOWN shows the pressed upload image and ACTION_UP the released one.
	 * Returning false lets the click listener still get the touch.
	 */
	public final boolean onTouch(View v,MotionEvent motionevent) {
		switch(motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.window.uploadButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.uploadyoutubedown));
				return false;

			case MotionEvent.ACTION_UP:
				this.window.uploadButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.uploadyoutubeup));
				return false;

			default:
				// Moves and every other action leave the image unchanged, and the touch still
				// reaches the click listener.
				return false;
		}
	}
}
