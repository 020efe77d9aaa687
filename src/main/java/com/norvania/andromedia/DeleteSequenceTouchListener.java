/*
 * Shows the delete-sequence button's pressed drawable while a finger is down and restores the
 * normal one on release. It never consumes the touch and returns false, so the delete click
 * handler and its confirmation dialog still run.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class DeleteSequenceTouchListener implements View.OnTouchListener {
	private final ImageButton button;
	final NE_VideoSequence sequence;

	DeleteSequenceTouchListener(NE_VideoSequence sequence, ImageButton button) {
		this.sequence = sequence;
		this.button = button;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			button.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.delseqdown));
			break;
		case MotionEvent.ACTION_UP:
			button.setImageDrawable(sequence.getResources().getDrawable(
					R.drawable.delsequp));
			break;
		default:
			break;
		}

		return false;
	}

}
