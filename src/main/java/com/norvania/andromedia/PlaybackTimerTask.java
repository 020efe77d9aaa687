/*
 * Polls the player on the Timer's thread and hands the end of playback to the UI thread through
 * PlaybackEndRunnable.
 */
package com.norvania.andromedia;

import java.util.TimerTask;

/**
 * Runs every 100 ms while the range plays: applies the fades at the player's position and, at
 * endFrame, has the screen stop the playback.
 */
final class PlaybackTimerTask extends TimerTask {

	final NE_TrimAudio trim;
	PlaybackTimerTask(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void run() {
		// One position read per tick feeds both fades and the end check, so all three act on the
		// same position.
		final int position = trim.mediaPlayer.getCurrentPosition();
		NE_TrimAudio.applyFadeIn(trim, position);
		NE_TrimAudio.applyFadeOut(trim, position);
		if (position >= trim.endFrame) {
			// Cancelling first stops any further ticks before the UI thread runs stopPlayback.
			cancel();
			// The controls belong to the UI thread.
			trim.runOnUiThread(new PlaybackEndRunnable(trim));
		}
	}
}
