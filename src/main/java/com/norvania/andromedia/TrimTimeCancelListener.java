/*
 * Set on the dialog's cancel button by TrimTimeSetListener.showDialog.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the min:sec dialog and keeps the range.
 */
final class TrimTimeCancelListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	TrimTimeCancelListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		// cancel closes the dialog without touching startFrame or endFrame.
		trim.trimDialog.cancel();
	}
}
