/*
 * Asks for confirmation before deleting a sequence. One DeleteConfirmClickListener serves both
 * buttons and tells them apart by the button code it receives, deleting only on Yes.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class DeleteSequenceClickListener implements View.OnClickListener {
	final NE_VideoSequence sequence;

	DeleteSequenceClickListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onClick(View v) {
		AlertDialog.Builder alert = new AlertDialog.Builder(sequence.context);
		DeleteConfirmClickListener dialogClickListener = new DeleteConfirmClickListener(
				this);
		alert.setMessage("Are you sure?")
				.setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();
	}
}
