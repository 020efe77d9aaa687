/*
 * Wired to the start button of NE_TrimAudio; the dialog and its listeners are set up by
 * TrimTimeSetListener.showDialog.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Opens the min:sec dialog for the range's start.
 */
final class StartButtonClickListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	StartButtonClickListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		// true picks the start rather than the end.
		TrimTimeSetListener.showDialog(trim, true);
	}
}
