/*
 * Swaps the preview's back button between its pressed and released images as the finger goes down
 * and up. Every action returns false, leaving the event unconsumed so the button's own click
 * handling still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PreviewBackTouchListener implements View.OnTouchListener {
	private final ImageButton	button;
	final NE_Preview			preview;
	
	PreviewBackTouchListener(NE_Preview preview, ImageButton imageButton){
		this.preview= preview;
		this.button= imageButton;
	}
	
	public final boolean onTouch(View v,MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.backprojdown));
				return false;
			    
			case MotionEvent.ACTION_UP:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.backprojup));
				return false;
			    
			case MotionEvent.ACTION_MOVE:
			default:
				return false;
		}
	}
}
