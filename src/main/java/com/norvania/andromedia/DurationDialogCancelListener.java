package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the duration dialog and leaves sequenceData.duration unchanged.
 */
final class DurationDialogCancelListener implements View.OnClickListener {

	final NE_TitleClip clip;
	DurationDialogCancelListener(NE_TitleClip titleClip) {
		clip = titleClip;
	}

	@Override
	public final void onClick(final View v) {
		clip.setDurationDialog.cancel();
	}
}
