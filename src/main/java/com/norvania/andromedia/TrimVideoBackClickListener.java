/*
 * Wired to the back button of NE_TrimVideo.
 */
package com.norvania.andromedia;

import android.view.View;

final class TrimVideoBackClickListener implements View.OnClickListener {

	/**
	 * The screen this listener closes; startFrame and endFrame are never written here.
	 */
	final NE_TrimVideo trim;
	TrimVideoBackClickListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final void onClick(final View v) {
		// Closes without storing the range.
		trim.finish();
	}
}
