/*
 * Set on the cancel button of NE_TrimVideo's timeDialog.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the min:sec dialog and leaves the range unchanged.
 */
final class TrimVideoTimeCancelListener implements View.OnClickListener {

	final NE_TrimVideo trim;
	TrimVideoTimeCancelListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final void onClick(final View v) {
		// cancel closes the dialog; editingStart keeps its last value.
		trim.timeDialog.cancel();
	}
}
