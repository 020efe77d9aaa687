/*
 * Moves the tapped sequence one place forward by calling moveSequence with direction 0.
 */
package com.norvania.andromedia;

import android.view.View;

final class NextSequenceClickListener implements View.OnClickListener {
	final NE_VideoSequence sequence;

	NextSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		sequence.moveSequence(0);
	}
}
