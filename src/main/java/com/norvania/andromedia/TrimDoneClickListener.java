/*
 * Finishes the trim screen, applying the trim first only when the range has been changed.
 */
package com.norvania.andromedia;

import android.view.View;

final class TrimDoneClickListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	TrimDoneClickListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		if (trim.hasChanges) {
			trim.applyTrim();
		}

		trim.finish();
	}
}
