/*
 * Opens the crop screen for the tapped sequence, passing its index in the parent layout as
 * sequenceIndex. Elsewhere that same index also selects the sequence's entry in the project's
 * videoSequences.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class SequenceCropClickListener implements View.OnClickListener {
	final NE_VideoSequence sequence;

	SequenceCropClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);

		Intent i = new Intent(sequence.context, NE_VideoCrop.class);
		i.putExtra("sequenceIndex", position);
		sequence.context.startActivity(i);
	}
}
