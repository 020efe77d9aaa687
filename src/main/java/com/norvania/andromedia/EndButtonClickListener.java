/*
 * Tapping NE_TrimAudio's end button passes false to TrimTimeSetListener.showDialog, which then
 * edits the end time rather than the start.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Opens the min:sec dialog for the range's end.
 */
final class EndButtonClickListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	EndButtonClickListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		TrimTimeSetListener.showDialog(trim, false);
	}
}
