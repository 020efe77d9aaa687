/*
 * A click listener that does nothing. The sequence reference it holds is never read.
 */
package com.norvania.andromedia;

import android.view.View;

final class NoOpSequenceClickListener implements View.OnClickListener {
	final NE_VideoSequence sequence;

	NoOpSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
	}
}
