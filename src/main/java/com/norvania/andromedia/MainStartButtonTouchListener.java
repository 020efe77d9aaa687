/*
 * Swaps the Main screen's start button between its startdown and startup drawables for touch down
 * and up, giving press feedback. It returns false, so the touch is not consumed and the button's
 * normal click handling continues.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class MainStartButtonTouchListener implements
		View.OnTouchListener {
	private final ImageButton button;
	final Main main;

	MainStartButtonTouchListener(Main main, ImageButton button) {
		this.main = main;
		this.button = button;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(main.getResources().getDrawable(
					R.drawable.startdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(main.getResources().getDrawable(
					R.drawable.startup));
			break;
		default:
			break;
		}

		return false;
	}

}
