/*
 * Switches the sequence's previous button to prevsequencedown while pressed and back to
 * prevsequenceup on release. It returns false and leaves the touch unconsumed, so the click that
 * moves the sequence back still happens.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class PrevSequenceTouchListener implements View.OnTouchListener {
	final NE_VideoSequence sequence;

	PrevSequenceTouchListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sequence.prevButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.prevsequencedown));
			break;
		case MotionEvent.ACTION_UP:
			sequence.prevButton.setImageDrawable(sequence.getResources().getDrawable(R.drawable.prevsequenceup));
			break;
		default:
			break;
		}

		return false;
	}

}
