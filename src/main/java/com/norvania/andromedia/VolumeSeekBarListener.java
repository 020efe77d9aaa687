/*
 * Feeds the trim screen's volume bar into NE_TrimAudio, which stores, applies and flags each new
 * level; touches themselves do nothing.
 */
package com.norvania.andromedia;

import android.widget.SeekBar;

final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final NE_TrimAudio trim;
	VolumeSeekBarListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The level is the bar's position, 0 to 15, and is heard at once.
		trim.volume = progress;
		trim.setVolumeLevel(trim.volume);
		// fromUser is ignored, so a setProgress call from code also marks the screen as changed.
		trim.hasChanges = true;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Only the position counts, not the touch that moves it.
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// The last position was already applied.
	}
}
