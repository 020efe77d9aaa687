/*
 * Swaps the render screen's abort button to its pressed image on touch-down and back on touch-up.
 * It reads the button from the Export activity it holds, so that activity must have set
 * abortButton before any touch arrives.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the abort button image between pressed and released.
 */
final class AbortButtonTouchListener implements View.OnTouchListener {

	final Export export;
	AbortButtonTouchListener(Export activity) {
		export = activity;
	}

	@Override
	public final boolean onTouch(final View v, final MotionEvent event){
		// Only down and up change the image; a move or any other action leaves the current one.
		switch (event.getAction()){
		case MotionEvent.ACTION_DOWN:
			export.abortButton.setImageDrawable(export.getResources().getDrawable(R.drawable.abortdown));
		break;
		case MotionEvent.ACTION_UP:
			export.abortButton.setImageDrawable(export.getResources().getDrawable(R.drawable.abortup));
		break;
		}
	// Returning false leaves the touch unconsumed, so the button's own click handling still runs.
	return false;
	}
}
