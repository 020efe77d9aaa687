/*
 * Swaps the back button to its pressed image on touch down and back on release. Returning false
 * leaves the touch unconsumed, so the button's click handling still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class TransitionBackTouchListener implements View.OnTouchListener {

	final NE_TransitionWindow window;
	TransitionBackTouchListener(NE_TransitionWindow win) {
		window = win;
	}

	@Override
	public final boolean onTouch(final View v, MotionEvent event) {
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backdown));
		break;
		case MotionEvent.ACTION_UP:
			window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backup));
		break;
		}
	return false;
	}
}
