/*
 * Receives seek-complete events from the media player and takes no action on them.
 */
package com.norvania.andromedia;

import android.media.MediaPlayer;

final class TrimSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

	final NE_TrimAudio trim;
	TrimSeekCompleteListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onSeekComplete(MediaPlayer mp) {

	}
}
