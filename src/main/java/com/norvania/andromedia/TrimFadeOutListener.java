/*
 * Copies the fade-out checkbox onto the NE_TrimAudio screen whenever the box changes.
 */
package com.norvania.andromedia;

import android.widget.CompoundButton;

final class TrimFadeOutListener implements CompoundButton.OnCheckedChangeListener {

	final NE_TrimAudio trim;
	TrimFadeOutListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stores the checkbox state in fadeOut and marks the trim as changed.
		trim.fadeOut = isChecked;
		// Set on every change, so ticking the box and unticking it again still counts as a change.
		trim.hasChanges = true;
	}
}
