/*
 * Swaps the trash button's image between its pressed and released artwork as the finger goes down
 * and up. Every action returns false, so the touch is not consumed and the button's click listener
 * still fires to show the delete dialog.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class DeleteTouchListener implements View.OnTouchListener {
	private final ImageButton	button;
	final ProjectListAdapter	adapter;
	
	DeleteTouchListener(ProjectListAdapter adapter, ImageButton imageButton){
		this.adapter= adapter;
		this.button= imageButton;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.button.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.deletedown));
				return false;
			
			case MotionEvent.ACTION_UP:
				this.button.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.deleteup));
				return false;
			    
			case MotionEvent.ACTION_MOVE:
			default:
				return false;
		}
	}
}
