/*
 * Posted by PlaybackTimerTask to the UI thread once the player's position reaches endFrame.
 */
package com.norvania.andromedia;

/**
 * Stops the playback that reached the range's end, unless a tap stopped it first.
 */
final class PlaybackEndRunnable implements Runnable {

	final NE_TrimAudio trim;
	PlaybackEndRunnable(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void run() {
		// The check keeps stopPlayback from running a second time.
		if (trim.playing) {
			trim.stopPlayback();
		}
	}
}
