/*
 * Gives the transition button press feedback only while the tapped sequence has transitionId 0;
 * for any other transitionId, its image is left untouched on touch. The sequence's data is found
 * by the view's layout index in videoSequences. It returns false, so clicks still reach the
 * button.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

final class SettingsButtonTouchListener implements View.OnTouchListener {
	final NE_VideoSequence sequence;

	SettingsButtonTouchListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);
		if (Globals.currentProject.videoSequences.get(position).transitionId == 0) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				sequence.transitionButton.setImageDrawable(sequence.getResources().getDrawable(
						R.drawable.settingsdw));
				break;
			case MotionEvent.ACTION_UP:
				sequence.transitionButton.setImageDrawable(sequence.getResources().getDrawable(
						R.drawable.settings));
				break;
			default:
				break;
			}
		}

		return false;
	}

}
