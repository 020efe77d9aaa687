/*
 * Opens a two-choice dialog for where a track's new audio comes from. AddAudioSourceListener
 * handles the choice and reads this listener's window and track index.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks where the audio for a track comes from.
 */
final class AddAudioClickListener implements View.OnClickListener {
	final NE_AudioEditorWindow window;
	final int trackIndex;

	AddAudioClickListener(NE_AudioEditorWindow window, int trackIndex) {
		this.window = window;
		this.trackIndex = trackIndex;
	}

	public final void onClick(View v) {
		// The order of these items fixes the index AddAudioSourceListener receives: 0 for the file
		// system, 1 for music.
		CharSequence[] from = { "File system", "Music" };
		new AlertDialog.Builder(window).setTitle("Add Audio")
				.setItems(from, new AddAudioSourceListener(this)).show();
	}
}
