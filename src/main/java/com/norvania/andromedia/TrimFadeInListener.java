/*
 * Copies the fade-in checkbox onto the NE_TrimAudio screen whenever the box changes.
 */
package com.norvania.andromedia;

import android.widget.CompoundButton;

final class TrimFadeInListener implements CompoundButton.OnCheckedChangeListener {

	final NE_TrimAudio trim;
	TrimFadeInListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stores the checkbox state in fadeIn and marks the trim as changed.
		trim.fadeIn = isChecked;
		// Set on every change, so ticking the box and unticking it again still counts as a change.
		trim.hasChanges = true;
	}
}
