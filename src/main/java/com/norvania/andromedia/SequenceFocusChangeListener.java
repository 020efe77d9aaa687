/*
 * Shows or hides a sequence view's editing controls as the view gains or loses focus. Losing focus
 * hides the edit and tool panels and both move buttons and restores the normal background. Gaining
 * focus shows them again and sets the selected background.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.LinearLayout;

final class SequenceFocusChangeListener implements
		View.OnFocusChangeListener {
	final NE_VideoSequence sequence;

	SequenceFocusChangeListener(NE_VideoSequence sequence) {
		this.sequence = sequence;
	}

	public final void onFocusChange(View v, boolean hasFocus) {
		LinearLayout parent = (LinearLayout) sequence.getParent();
		int position = parent.indexOfChild(sequence);

		if (!hasFocus) {
			sequence.editPanel.setVisibility(View.INVISIBLE);
			sequence.toolPanel.setVisibility(View.INVISIBLE);

			sequence.prevButton.setVisibility(View.INVISIBLE);
			sequence.nextButton.setVisibility(View.INVISIBLE);

			sequence.sequenceFrame.setBackgroundDrawable(sequence.getResources()
					.getDrawable(R.drawable.videosequencenormalbg));
		} else if (hasFocus) {
			sequence.editPanel.setVisibility(View.VISIBLE);
			sequence.toolPanel.setVisibility(View.VISIBLE);

			sequence.prevButton.setVisibility(View.VISIBLE);
			sequence.nextButton.setVisibility(View.VISIBLE);

			// The first sequence can't move back and the last can't move forward, so those arrows
			// stay hidden. With a single sequence, both arrows are hidden.
			if (position == 0) {
				sequence.prevButton.setVisibility(View.INVISIBLE);
			}
			if (position == (parent.getChildCount() - 1)) {
				sequence.nextButton.setVisibility(View.INVISIBLE);
			}

			sequence.sequenceFrame.setBackgroundDrawable(sequence.getResources()
					.getDrawable(R.drawable.videosequenceselectedbg));
		}
	}

}
