/*
 * Moves the tapped sequence one place back by calling moveSequence with direction 1.
 */
package com.norvania.andromedia;

import android.view.View;

final class PrevSequenceClickListener implements View.OnClickListener {

	final NE_VideoSequence sequence;

	PrevSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	@Override
	public void onClick(View v) {
		sequence.moveSequence(1);
	}
}
