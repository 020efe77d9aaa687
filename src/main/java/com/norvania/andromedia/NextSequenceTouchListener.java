/*
 * Gives the sequence's next button press feedback, switching it to forwardsequencedown on touch
 * down and back to forwardsequenceup on release. Returning false lets the click listener that
 * moves the sequence still receive the event.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class NextSequenceTouchListener implements View.OnTouchListener {

	final NE_VideoSequence sequence;

	NextSequenceTouchListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sequence.nextButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.forwardsequencedown));
			break;
		case MotionEvent.ACTION_UP:
			sequence.nextButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.forwardsequenceup));
			break;
		default:
			break;
		}

		return false;
	}

}
