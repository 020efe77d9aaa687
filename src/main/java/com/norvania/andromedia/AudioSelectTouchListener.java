/*
 * Gives NE_AudioPicker's select button its pressed and released images. The button is passed in
 * directly; the picker only supplies the resources that hold the drawables.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * Shows the pressed select image while touched. Returning false lets the tap reach the click
 * listener.
 */
final class AudioSelectTouchListener implements View.OnTouchListener {
	private final ImageButton button;
	final NE_AudioPicker picker;

	AudioSelectTouchListener(NE_AudioPicker picker, ImageButton button) {
		this.picker = picker;
		this.button = button;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		// Only down and up change the image; a move or any other action leaves the current one.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.selectdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(picker.getResources().getDrawable(R.drawable.selectup));
			break;
		}
		return false;
	}
}
