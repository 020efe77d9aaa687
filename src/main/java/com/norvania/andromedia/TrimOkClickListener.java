/*
 * Wired to the OK button of NE_TrimAudio.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Stores the range, volume and fades and closes the screen.
 */
final class TrimOkClickListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	TrimOkClickListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		// applyTrim runs before finish, so the values are stored while the screen still exists.
		trim.applyTrim();
		trim.finish();
	}
}
