/*
 * Saves the transition window's choices. The checked speed radio sets transitionDuration to 0, 1
 * or 2, the adapter's selectedId becomes transitionId, and settings are saved. If the editor
 * window is open, the matching sequence's duration label and transition icon are refreshed before
 * the window closes.
 */
package com.norvania.andromedia;

import android.view.View;

final class TransitionOkClickListener implements View.OnClickListener {

	final NE_TransitionWindow window;
	TransitionOkClickListener(NE_TransitionWindow win) {
		window = win;
	}

	@Override
	public final void onClick(final View v) {
		// If no radio is checked, transitionDuration keeps its earlier value.
		if (window.fastRadio.isChecked()) {
			window.sequence.transitionDuration = 0;
		}
		else if (window.normalRadio.isChecked()) {
			window.sequence.transitionDuration = 1;
		}
		else if (window.longRadio.isChecked()) {
			window.sequence.transitionDuration = 2;
		}

		// Without an adapter, the transition ID and the editor's views are left as they were.
		if (window.transitionAdapter != null) {
			window.sequence.transitionId = window.transitionAdapter.selectedId;
		}

		// Runs after sequence is written and before the sequence duration is read back.
		Globals.saveSettings();
		if (window.transitionAdapter != null) {
			// The editor's sequence view is found through the ID of the project sequence at
			// sequenceIndex.
			int ID = Globals.currentProject.videoSequences.get(window.sequenceIndex).sequenceID;
			if (Globals.videoEditorWindow != null) {
				NE_VideoSequence sequence = Globals.videoEditorWindow.findSequenceById(ID);
				if (sequence != null) {
					// getSequenceDuration's value is cast to long and multiplied by 1000 before
					// formatTime, so 5 becomes 5000.
					sequence.durationLabel.setText(Globals.formatTime((long) Globals.currentProject.getSequenceDuration(window.sequenceIndex) * 1000L));
					switch (window.transitionAdapter.selectedId) {
					case 0:
						window.sequence.transitionDuration = 0;
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.settings));
					break;
					case 1:
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.trans_01icn));
					break;
					case 2:
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.trans_02icn));
					break;
					case 3:
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.trans_03icn));
					break;
					case 4:
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.trans_04icn));
					break;
					case 5:
						sequence.transitionButton.setImageDrawable(window.getResources().getDrawable(R.drawable.trans_05icn));
					break;
					}
				}
			}
		}
		window.finish();
	}
}
