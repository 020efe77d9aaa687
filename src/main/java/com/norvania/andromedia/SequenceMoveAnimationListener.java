/*
 * Finishes a sequence move once its animation ends. The sequence's data moves one slot in the
 * project list and is saved, a fresh view is built for the new position, the old view is removed
 * and the timeline is refreshed.
 */
package com.norvania.andromedia;

import android.view.animation.Animation;
import android.widget.LinearLayout;

final class SequenceMoveAnimationListener implements
		Animation.AnimationListener {

	// 0 - move forward, 1 - move back
	private final int direction;
	private final LinearLayout layout;
	private final int index;
	final NE_VideoSequence sequence;

	SequenceMoveAnimationListener(NE_VideoSequence sequence, int index, int direction, LinearLayout layout) {
		this.sequence = sequence;
		this.index = index;
		this.direction = direction;
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		NE_VideoSequenceBase vs = Globals.currentProject.videoSequences.get(index);
		Globals.currentProject.videoSequences.remove(index);
		int newPos = 0;
		switch (direction) {
		case 0: {
			newPos = index + 1;
			break;
		}
		case 1: {
			newPos = index - 1;
			break;
		}
		}

		Globals.currentProject.videoSequences.add(newPos, vs);
		Globals.saveSettings();

		NE_VideoSequence s = new NE_VideoSequence(sequence.context, newPos, true, sequence.owner);
		s.setTag(newPos);
		if (direction == 0) {
			// The new view is inserted before the old one is removed. Example: moving index 1
			// forward inserts at 3, past its neighbour at 2. Removing the old view at 1 then
			// leaves the new view at 2.
			layout.addView(s, index + 2);
			layout.removeViewAt(layout.indexOfChild(sequence));
		} else if (direction == 1) {
			layout.addView(s, index - 1);
			layout.removeViewAt(layout.indexOfChild(sequence));
		}
		Globals.videoEditorWindow.updateTimeline();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
