package com.norvania.andromedia;

import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class TrimPreparedListener implements MediaPlayer.OnPreparedListener {

	final NE_TrimAudio trim;
	TrimPreparedListener(NE_TrimAudio audio) {
		trim = audio;
	}

	@Override
	public final void onPrepared(MediaPlayer mp){
		// The duration, in milliseconds, is only known once the player is prepared, so the range
		// bar is built here.
		trim.totalDuration = trim.player.getDuration();
		// With no saved range, the whole clip is selected; a start with no end runs to the clip's
		// end. Example: duration 30000, start 5000 gives 5000 to 30000.
		if (trim.trimStart <= 0 && trim.trimEnd <= 0) {
			trim.trimStart = 0;
			trim.trimEnd = trim.totalDuration;
		}
		else {
			if (trim.trimEnd <= 0) {
				trim.trimEnd = trim.totalDuration;
			}
		}

		trim.rangeSeekBar = new PCL_RangeSeekBar(0L, (long) trim.player.getDuration(), trim.getBaseContext());
		// 410 is a width in pixels.
		RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(410, RelativeLayout.LayoutParams.MATCH_PARENT);
		trim.rangeSeekBar.setLayoutParams(parms);
		trim.trimLayout = (LinearLayout)trim.findViewById(R.id.trimLayout);
		trim.trimLayout.addView(trim.rangeSeekBar);
		trim.rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimRangeChangeListener(this));
		trim.updateRangeViews();
		if (trim.trimMode == 0) {
			// 4 is View.INVISIBLE, so in trim mode 0 the range controls are hidden but keep their
			// space.
			trim.startLabel.setVisibility(4);
			trim.endLabel.setVisibility(4);
			trim.rangeSeekBar.setVisibility(4);
		}
	}
}
