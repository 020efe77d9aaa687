/*
 * Swaps the image of a play button on the NE_Preview screen between pressed and released, taking
 * the drawables from the preview's resources.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PreviewPlayTouchListener implements View.OnTouchListener {
	/**
	 * The button whose image changes; onTouch never uses v, so this need not be the view the touch
	 * arrives on.
	 */
	private final ImageButton	button;
	final NE_Preview			preview;
	
	PreviewPlayTouchListener(NE_Preview preview, ImageButton imageButton){
		this.preview= preview;
		this.button= imageButton;
	}
	
	/**
	 * ACTION_DOWN (0) shows the pressed play image and ACTION_UP (1) the released one. Returning
	 * false lets the click listener still get the touch.
	 */
	public final boolean onTouch(View v,MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.playdown));
				return false;
			case MotionEvent.ACTION_UP:
				this.button.setImageDrawable(this.preview.getResources().getDrawable(R.drawable.playup));
				return false;
			default:
				// Moves and every other action leave the image unchanged.
				return false;
		}
	}
}
