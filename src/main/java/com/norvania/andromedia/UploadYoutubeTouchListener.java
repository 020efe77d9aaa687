/*
 * Swaps the upload button between its pressed and released images as the finger goes down and up.
 * Every action returns false, so the touch is not consumed and the button's click handling still
 * starts the upload check.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class UploadYoutubeTouchListener implements View.OnTouchListener {
	private final ImageButton	button;
	final NE_Preview	preview;
	
	UploadYoutubeTouchListener(NE_Preview preview, ImageButton imageButton){
		this.preview= preview;
		this.button= imageButton;
	}
	
	public final boolean onTouch(View v,MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.uploadyoutubedown));
				return false;
			    
			case MotionEvent.ACTION_UP:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.uploadyoutubeup));
				return false;
			    
			case MotionEvent.ACTION_MOVE:
			default:
				return false;
		}
	}
}
