/*
 * Relies on state kept elsewhere: playingItem, trackIndex and peakPos on the picker, and the audio
 * editor in Globals, which is refreshed before the picker closes.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.Toast;

/**
 * Adds the playing item to the picker's track at peakPos, whole and at volume 15, as the file
 * browser adds audio, then closes the picker. With nothing playing it only tells the user.
 */
final class AudioSelectClickListener implements View.OnClickListener {
	final NE_AudioPicker picker;

	AudioSelectClickListener(NE_AudioPicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {
		final AudioItem item = picker.playingItem;
		if (item == null) {
			Toast.makeText(picker, "Tap a sound to play it, then select it.", Toast.LENGTH_LONG).show();
			return;
		}
		
		// MediaStore's duration serves when the file itself gives none.
		long duration = Globals.getMediaFileDuration(item.getPath());
		if (duration <= 0) {
			duration = item.getDuration();
		}
		final NE_AudioSequenceBase audio = new NE_AudioSequenceBase();
		// A fresh ID from the project, so Trim and Remove can later find this clip by its ID.
		audio.sequenceID = Globals.currentProject.getNewAudioSequenceID();
		audio.sourcefileName = item.getPath();
		audio.duration = duration;
		audio.startFrame = 0L;
		// A start of 0 and an end equal to the length select the whole file, so the clip plays in
		// full until it is trimmed.
		audio.endFrame = duration;
		audio.volume = 15;
		audio.trackIndex = picker.trackIndex;
		audio.timelinePos = picker.peakPos;
		Globals.currentProject.audioSequences.add(audio);
		
		Globals.saveSettings();
		
		Globals.audioEditorWindow.refresh();
		
		picker.finish();
	}
}
