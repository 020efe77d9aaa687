/*
 * Handles the choice made in the Add Sequence dialog by starting the matching activity from the
 * sequence's context. That context must be an Activity for the casts to succeed. Each intent
 * carries addStartIndex one past the tapped sequence, so the new clip goes right after it.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class AddSequenceItemClickListener implements
		DialogInterface.OnClickListener {
	final AddSequenceClickListener addSequenceClickListener;
	/**
	 * Index of the tapped sequence in its parent layout, captured when the dialog opened.
	 */
	private final int startIndex;

	AddSequenceItemClickListener(AddSequenceClickListener addSequenceClickListener, int startIndex) {
		this.addSequenceClickListener = addSequenceClickListener;
		this.startIndex = startIndex;
	}

	public final void onClick(DialogInterface dialog, int item) {
		switch (item) {
		case 0:
			Intent i = new Intent(addSequenceClickListener.sequence.context,
					NE_VideoPicker.class);
			// Example: tapping the third sequence (index 2) sends addStartIndex 3.
			i.putExtra("addStartIndex", startIndex + 1);
			((Activity) addSequenceClickListener.sequence.context)
					.startActivity(i);
			break;
		case 1:
			i = new Intent(addSequenceClickListener.sequence.context, NE_FileBrowser.class);
			i.putExtra("browseType", 0);
			i.putExtra("addStartIndex", startIndex + 1);
			((Activity) addSequenceClickListener.sequence.context).startActivity(i);
			break;
		case 2:
			i = new Intent(addSequenceClickListener.sequence.context, NE_TitleClip.class);
			i.putExtra("addStartIndex", startIndex + 1);
			i.putExtra("mode", 0);
			((Activity) addSequenceClickListener.sequence.context).startActivity(i);
			break;
		default:
			break;
		}

	}
}
