/*
 * Writes NE_TrimVideo's range into the matching sequence of the current project, saves, updates
 * that sequence's duration label in the editor when the editor is open, and closes the screen.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.Toast;

final class TrimVideoOkClickListener implements View.OnClickListener {

	final NE_TrimVideo trim;
	TrimVideoOkClickListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final void onClick(final View v) {
		// An end that is not after the start is refused, and the screen stays open to mend it.
		if (trim.endFrame <= trim.startFrame) {
			Toast.makeText(trim, "The end must be after the start", Toast.LENGTH_SHORT).show();
			return;
		}
		// sequenceIndex picks the sequence in Globals.currentProject that the screen edits.
		NE_VideoSequenceBase sequence = Globals.currentProject.videoSequences.get(trim.sequenceIndex);
		sequence.sourceStartFrame = trim.startFrame;
		sequence.sourceEndFrame = trim.endFrame;
		Globals.saveSettings();
		if (Globals.videoEditorWindow != null) {
			// The view is looked up by sequenceID; when there is none, no label is updated.
			NE_VideoSequence view = Globals.videoEditorWindow.findSequenceById(sequence.sequenceID);
			if (view != null) {
				// The duration is scaled by 1000 for formatTime.
				view.durationLabel.setText(Globals.formatTime((long) (Globals.currentProject.getSequenceDuration(trim.sequenceIndex) * 1000)));
			}
		}
		trim.finish();
	}
}
