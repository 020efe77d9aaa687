/*
 * When the audio player is prepared, fills in a missing trim range from the track length. It then
 * builds a range seek bar over the whole track, adds it to the trim layout and shows the current
 * range.
 */
package com.norvania.andromedia;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class TrimPreparedListener implements MediaPlayer.OnPreparedListener {

	final NE_TrimAudio trim;
	TrimPreparedListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onPrepared(MediaPlayer mp){
		trim.totalDuration = trim.mediaPlayer.getDuration();
		// A range with neither end set becomes the whole track. A set start with no end runs to
		// the end, so a start of 2000 on a 9000 ms track gives 2000 to 9000.
		if (trim.startFrame <= 0 && trim.endFrame <= 0) {
			trim.startFrame = 0;
			trim.endFrame = trim.totalDuration;
		}
		else {
			if (trim.endFrame <= 0) {
				trim.endFrame = trim.totalDuration;
			}
		}

		trim.rangeSeekBar = new PCL_RangeSeekBar(0L, (long) trim.mediaPlayer.getDuration(), trim.getBaseContext());
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(410, RelativeLayout.LayoutParams.MATCH_PARENT);
		trim.rangeSeekBar.setLayoutParams(parms);
		trim.controlsLayout = (LinearLayout)trim.findViewById(R.id.trimLayout);
		trim.controlsLayout.addView(trim.rangeSeekBar);
		trim.rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimRangeChangeListener(this));
		NE_TrimAudio.updateRangeDisplay(trim);
		if (trim.sequenceType == 0) {
			// In trim mode 0 the range controls are hidden but keep their space.
			trim.startButton.setVisibility(View.INVISIBLE);
			trim.endButton.setVisibility(View.INVISIBLE);
			trim.rangeSeekBar.setVisibility(View.INVISIBLE);
		}
	}
}
