package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class UploadStartTouchListener implements View.OnTouchListener {
	final NE_Upload	window;
	
	UploadStartTouchListener(NE_Upload upload) {
		this.window= upload;
	}
	
	/**
	 * ACTION_DOWN (0) shows the pressed upload image and ACTION_UP (1) the released one.
	 * Returning false lets the click listener still get the touch.
	 */
	public final boolean onTouch(View v,MotionEvent motionevent) {
		switch(motionevent.getAction()) {
			case 0:
				this.window.uploadButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.uploadyoutubedown));
				return false;

			case 1:
				this.window.uploadButton.setImageDrawable(this.window.getResources().getDrawable(R.drawable.uploadyoutubeup));
				return false;

			default:
				return false;
		}
	}
}
