package com.norvania.andromedia;

import android.widget.CompoundButton;

final class TrimKeepEndListener implements CompoundButton.OnCheckedChangeListener {

	final NE_TrimAudio trim;
	TrimKeepEndListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stores the checkbox state in fadeOut and marks the trim as changed.
		trim.fadeOut = isChecked;
		trim.hasChanges = true;
	}
}
