/*
 * Launches the chosen audio source screen for the track picked in AddAudioClickListener. It passes
 * along the track index and that track's peak position, where the new clip will be placed.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the file browser for audio (0) or the device's music (1). The clip is added at the end
 * of the track's last clip.
 */
final class AddAudioSourceListener implements DialogInterface.OnClickListener {
	final AddAudioClickListener addAudioClickListener;

	AddAudioSourceListener(AddAudioClickListener addAudioClickListener) {
		this.addAudioClickListener = addAudioClickListener;
	}

	public final void onClick(DialogInterface dialog, int item) {
		final NE_AudioEditorWindow window = addAudioClickListener.window;
		final int trackIndex = addAudioClickListener.trackIndex;
		Intent i;
		// Any index other than 0 opens the music picker.
		if (item == 0) {
			i = new Intent(window, NE_FileBrowser.class);
			i.putExtra("browseType", 1);
		} else {
			i = new Intent(window, NE_AudioPicker.class);
		}
		i.putExtra("trackIndex", trackIndex);
		// The picker later uses this value as the new clip's timeline position.
		i.putExtra("peakPos", window.getPeakPos(trackIndex));
		// The editor's busy flag is set before the new screen starts, the same way the clip menu's
		// Trim sets it.
		window.busy = true;
		window.startActivity(i);
	}
}
