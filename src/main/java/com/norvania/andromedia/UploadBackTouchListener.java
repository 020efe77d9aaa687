/*
 * Gives the back button of the NE_Upload screen a pressed and a released image.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class UploadBackTouchListener implements View.OnTouchListener {
	/**
	 * The screen whose back button and resources are used.
	 */
	final NE_Upload	window;
	
	UploadBackTouchListener(NE_Upload upload) {
		this.window= upload;
	}
	
	/**
	 * ACTION_DOWN shows the pressed back image and ACTION_UP the released one.
	 * Returning false lets the click listener still get the touch.
	 */
	public final boolean onTouch(View v,MotionEvent motionevent) {
		switch(motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.window.backButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.backdown));
				return false;

			case MotionEvent.ACTION_UP:
				this.window.backButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.backup));
				return false;

			default:
				// Moves and every other action leave the image unchanged.
				return false;
		}
	}
}
