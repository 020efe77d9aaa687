/*
 * Toggles playback of the trimmed range on an NE_TrimAudio screen. The first tap works out the
 * fade timing, locks the controls, starts the player at startFrame and schedules a
 * PlaybackTimerTask; the timer task later ends the range through stopPlayback.
 */
package com.norvania.andromedia;

import android.view.View;

import java.util.Timer;

/**
 * Plays the range from startFrame with its fades, the controls disabled; a second tap stops it.
 * A fade lasts 2000 ms, or half the range when that is shorter. volumeStep takes the level from 0
 * to the set volume over it: volume 10 over 2000 gives 0.005 a millisecond.
 */
final class PlayClickListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	PlayClickListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onClick(final View v) {
		// A player that could not be prepared has no range to play.
		if (trim.rangeSeekBar == null) {
			return;
		}
		if (trim.playing) {
			trim.stopPlayback();
			return;
		}
		// Math.max(1, ...) keeps the next line's division defined when the range is under 2 ms.
		// Example: a 3000 ms range gives min(2000, 1500) = 1500.
		trim.fadeDuration = Math.max(1L, Math.min(2000L, (trim.endFrame - trim.startFrame) / 2));
		trim.volumeStep = trim.volume / trim.fadeDuration;
		
		trim.volumeSeekBar.setEnabled(false);
		trim.fadeInCheck.setEnabled(false);
		trim.fadeOutCheck.setEnabled(false);
		trim.startButton.setEnabled(false);
		trim.endButton.setEnabled(false);
		trim.rangeSeekBar.setEnabled(false);
		trim.controlsLayout.setEnabled(false);
		trim.playButton.setImageDrawable(trim.getResources().getDrawable(R.drawable.stopup));
		
		trim.setVolumeLevel(trim.volume);
		// startFrame is in milliseconds, the unit seekTo takes.
		trim.mediaPlayer.seekTo((int)trim.startFrame);
		trim.mediaPlayer.start();
		NE_TrimAudio.markPlaying(trim);
		// A cancelled timer cannot be used again, so each playback has its own.
		trim.playbackTimer = new Timer();
		// The first run comes at once, then one every 100 ms.
		trim.playbackTimer.schedule(new PlaybackTimerTask(trim), 0, 100);
	}
}
