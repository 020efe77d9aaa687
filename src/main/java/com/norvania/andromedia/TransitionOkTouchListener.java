/*
 * Shows the pressed OK image on touch down and the normal one on release. Returning false leaves
 * the touch unconsumed, so the button's click handling still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class TransitionOkTouchListener implements View.OnTouchListener {

	final NE_TransitionWindow window;
	TransitionOkTouchListener(NE_TransitionWindow win) {
		window = win;
	}

	@Override
	public final boolean onTouch(final View v, MotionEvent event) {
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okdown));
		break;
		case MotionEvent.ACTION_UP:
			window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okup));
		break;
		}
	return false;
	}
}
