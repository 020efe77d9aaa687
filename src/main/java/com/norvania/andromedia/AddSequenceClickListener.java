/*
 * Shows an "Add Sequence" dialog for a sequence view, offering gallery, file system or title clip
 * as the source. It records the view's index in its parent layout when tapped and hands that index
 * to AddSequenceItemClickListener, which starts the chosen picker.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

final class AddSequenceClickListener implements View.OnClickListener {
	final NE_VideoSequence sequence;

	AddSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		// Read at click time, so the index matches where the view sits now rather than where it
		// was first built.
		int position = parent.indexOfChild(sequence);
		CharSequence[] from = { "Video/Photo From Gallery",
				"Video/Photo From File System", "Title Clip" };

		AlertDialog.Builder builder = new AlertDialog.Builder(sequence.context);
		builder.setTitle("Add Sequence");
		AddSequenceItemClickListener addSequenceItemClickListener = new AddSequenceItemClickListener(
				this, position);
		builder.setItems(from, addSequenceItemClickListener);

		AlertDialog alert = builder.create();
		alert.show();
	}
}
