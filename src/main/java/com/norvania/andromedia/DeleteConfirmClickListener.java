/*
 * Carries out a sequence deletion once the user confirms in the dialog opened by
 * DeleteSequenceClickListener. On Yes it drops the sequence's bitmap cache entries, removes its
 * data from the current project, saves settings, removes its view from the layout and refreshes
 * the timeline. No does nothing.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;
import android.widget.LinearLayout;

final class DeleteConfirmClickListener implements
		DialogInterface.OnClickListener {
	final DeleteSequenceClickListener deleteSequenceClickListener;

	DeleteConfirmClickListener(
			DeleteSequenceClickListener deleteSequenceClickListener) {
		this.deleteSequenceClickListener = deleteSequenceClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// Yes button clicked
			LinearLayout parent = (LinearLayout) deleteSequenceClickListener.sequence
					.getParent();
			// The view's index in the layout is used directly as the index into videoSequences, so
			// the two lists must stay in the same order.
			int position = parent
					.indexOfChild(deleteSequenceClickListener.sequence);

			BitmapCache cache = Globals.bitmapCache;
			int removeSequenceID = Globals.currentProject.videoSequences.get(position).sequenceID;
			for (int j = 0; j < cache.entries.size(); j++) {
				if (cache.entries.get(j).sequenceId == removeSequenceID) {
					if (cache.entries.get(j).bitmap != null) {
						boolean isBitmapUsed = false;
						// Checks whether any other entry holds the same bitmap object before
						// recycling it. Recycling a shared bitmap would leave that other entry's
						// image unusable.
						for (int k = 0; k < cache.entries.size(); k++) {
							if (k != j && cache.entries.get(k).bitmap == cache
									.entries.get(j).bitmap) {
								isBitmapUsed = true;
							}
						}
						if (!isBitmapUsed) {
							cache.entries.get(j).bitmap.recycle();
						}
					}

					cache.entries.remove(j);
				}
			}

			Globals.currentProject.videoSequences.remove(position);
			Globals.saveSettings();
			parent.removeViewAt(parent
					.indexOfChild(deleteSequenceClickListener.sequence));
			Globals.videoEditorWindow.updateTimeline();
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			// No button clicked
			break;
		}
	}
}
