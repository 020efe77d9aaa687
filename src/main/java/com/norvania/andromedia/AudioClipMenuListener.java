/*
 * Acts on the Trim or Remove choice from a clip's menu. It reads the editor, track and sequence ID
 * from the AudioClipClickListener that opened the menu, and works on Globals.currentProject.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Trim (0) opens NE_TrimAudio with the clip's sound settings: sequenceType 0 for a video
 * sequence, 1 for an audio clip, whose sequenceIndex is its index in audioSequences. Remove (1)
 * drops the audio clip and saves.
 */
final class AudioClipMenuListener implements DialogInterface.OnClickListener {
	final AudioClipClickListener clipClickListener;

	AudioClipMenuListener(AudioClipClickListener clipClickListener) {
		this.clipClickListener = clipClickListener;
	}

	public final void onClick(DialogInterface dialog, int item) {
		final NE_AudioEditorWindow window = clipClickListener.window;
		final NE_ProjectBase project = Globals.currentProject;
		final int sequenceID = clipClickListener.sequenceID;
		
		switch (item) {
		case 0:
			final Intent i = new Intent(window, NE_TrimAudio.class);
			// On track 0 the ID is used straight as an index into videoSequences; other tracks
			// look the sequence up by its ID.
			if (clipClickListener.trackIndex == 0) {
				final NE_VideoSequenceBase video = project.videoSequences.get(sequenceID);
				i.putExtra("sequenceType", 0);
				i.putExtra("sequenceIndex", sequenceID);
				i.putExtra("sourcefileName", video.sourcefileName);
				i.putExtra("startFrame", video.sourceStartFrame);
				i.putExtra("endFrame", video.sourceEndFrame);
				i.putExtra("volume", video.audioVolume);
				i.putExtra("fadeIn", video.audioFadeIn);
				i.putExtra("fadeOut", video.audioFadeOut);
			} else {
				final NE_AudioSequenceBase audio = project.getAudioSequenceByID(sequenceID);
				i.putExtra("sequenceType", 1);
				// NE_TrimAudio is given the sequence's position in the list, not its ID.
				i.putExtra("sequenceIndex", project.audioSequences.indexOf(audio));
				i.putExtra("sourcefileName", audio.sourcefileName);
				// Audio clips send their own start and end under the same extra names as a video's
				// source frames, so NE_TrimAudio reads one set of extras for both types.
				i.putExtra("startFrame", audio.startFrame);
				i.putExtra("endFrame", audio.endFrame);
				i.putExtra("volume", audio.volume);
				i.putExtra("fadeIn", audio.fadeIn);
				i.putExtra("fadeOut", audio.fadeOut);
			}
			// The editor's busy flag is set before the trim screen starts, the same way
			// AddAudioSourceListener sets it.
			window.busy = true;
			window.startActivity(i);
			break;
		case 1:
			// The clip is removed with no confirmation, saved at once, and the timeline redrawn so
			// the clip disappears.
			project.removeAudioSequenceByID(sequenceID);
			Globals.saveSettings();
			window.refresh();
			break;
		// Any other index does nothing.
		default:
			break;
		}
	}
}
