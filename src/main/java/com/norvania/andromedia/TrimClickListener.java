/*
 * Opens the trim screen for the tapped sequence. Besides its layout index, it passes the source
 * file name and the current start and end frames as extras. These values are read from the view's
 * own sequenceData rather than from the project list.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class TrimClickListener implements View.OnClickListener {

	final NE_VideoSequence sequence;

	TrimClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);

		Intent i = new Intent(sequence.context, NE_TrimVideo.class);

		i.putExtra("sequenceIndex", position);
		i.putExtra("sourcefileName", sequence.sequenceData.sourcefileName);
		i.putExtra("startFrame", sequence.sequenceData.sourceStartFrame);
		i.putExtra("endFrame", sequence.sequenceData.sourceEndFrame);
		sequence.context.startActivity(i);
	}
}
