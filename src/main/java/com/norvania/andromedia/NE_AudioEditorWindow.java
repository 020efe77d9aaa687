/*
 * Activity that lays the current project's sequences out as clip views on four tracks. onCreate
 * sizes the tracks and wires the add buttons and the lock checkbox, then refresh rebuilds every
 * clip from Globals.currentProject. placeClip turns a clip's stored position and duration into a
 * left margin and a width. checkCollision and getPeakPos read those same margins and widths back
 * from the tracks' children, so the layout params are the only record of where a clip is drawn.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

/**
 * The audio tracks of the current project. Track 0 shows the video sequences, tracks 1 to 3 the
 * audio clips. A position is a percent of the usable width, the track less one inset at each
 * end: with width 340 and inset 20, 50.0 puts a clip's left edge at 170.
 */
public class NE_AudioEditorWindow extends Activity {
	
	public boolean locked;
	public boolean busy;
	/**
	 * Filled in onCreate from the four track layouts; every other method indexes it by track
	 * number, so a track index outside 0 to 3 throws.
	 */
	final RelativeLayout[] tracks = new RelativeLayout[4];
	int trackWidth;
	/**
	 * Padding in pixels at each end of a track: 10 dp scaled by the screen density, so 20 at
	 * density 2.0.
	 */
	int inset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audioeditor);
		Globals.audioEditorWindow = this;
		
		// NE_AudioSequence reads the track's width from its layout params, so it is set in pixels.
		trackWidth = getResources().getDisplayMetrics().widthPixels;
		inset = Math.round(10 * getResources().getDisplayMetrics().density);
		final int[] trackIds = { R.id.track0, R.id.track1, R.id.track2, R.id.track3 };
		for (int t = 0; t < tracks.length; t++) {
			tracks[t] = (RelativeLayout)findViewById(trackIds[t]);
			tracks[t].getLayoutParams().width = trackWidth;
		}
		
		// Each button carries the audio track it adds to; track 0 has no button because refresh
		// fills it from the video sequences.
		findViewById(R.id.btnAddTrack1).setOnClickListener(new AddAudioClickListener(this, 1));
		findViewById(R.id.btnAddTrack2).setOnClickListener(new AddAudioClickListener(this, 2));
		findViewById(R.id.btnAddTrack3).setOnClickListener(new AddAudioClickListener(this, 3));
		((CheckBox)findViewById(R.id.chLockTracks)).setOnCheckedChangeListener(new TrackLockListener(this));
		
		// Runs only after the tracks are sized, because placeClip reads trackWidth and inset.
		refresh();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The screen opened from here has closed, so clips may be dragged again.
		busy = false;
	}
	
	/**
	 * Builds every track again from the project.
	 */
	void refresh() {
		for (int t = 0; t < tracks.length; t++) {
			// Clearing first keeps a second call from stacking duplicate clips on top of the old
			// ones.
			tracks[t].removeAllViews();
		}
		
		final NE_ProjectBase project = Globals.currentProject;
		for (int v = 0; v < project.videoSequences.size(); v++) {
			// Track 0 clips are identified by their list index v rather than a sequence ID, and
			// get false as the last argument where audio clips get true.
			final NE_AudioSequence clip = new NE_AudioSequence(this, 0, v, inset, false);
			placeClip(clip, 0, project.getVideoSequenceTimelinePos(v), project.getSequenceDuration(v));
			// Only a video has sound to trim; photos and titles just hold their place.
			if (project.videoSequences.get(v).sequenceType == NE_VideoSequenceBase.sequenceTypes.video) {
				final AudioClipClickListener listener = new AudioClipClickListener(this, clip, 0, v);
				clip.setOnTouchListener(listener);
				clip.setOnClickListener(listener);
			}
		}
		
		for (int a = 0; a < project.audioSequences.size(); a++) {
			// Each audio clip goes onto the track stored with it, so its trackIndex has to lie
			// within the tracks array.
			addSequenceView(a, project.audioSequences.get(a).trackIndex);
		}
	}
	
	/**
	 * Looks the audio sequence up by its list index, then builds the clip and its listener with
	 * the sequence's own sequenceID; checkCollision later finds a clip by a tag equal to that ID.
	 */
	void addSequenceView(int audioIndex, int trackIndex) {
		final NE_AudioSequenceBase audio = Globals.currentProject.audioSequences.get(audioIndex);
		final NE_AudioSequence clip = new NE_AudioSequence(this, trackIndex, audio.sequenceID, inset, true);
		placeClip(clip, trackIndex, audio.timelinePos, audio.getDuration());
		final AudioClipClickListener listener = new AudioClipClickListener(this, clip, trackIndex, audio.sequenceID);
		clip.setOnTouchListener(listener);
		clip.setOnClickListener(listener);
	}
	
	/**
	 * The clip's width is its share of the project's duration; with no project duration it fills
	 * the track, at least two insets wide. It is drawn at its position; what passes the track's end
	 * is cut off.
	 */
	private void placeClip(NE_AudioSequence clip, int trackIndex, float position, float seconds) {
		// With trackWidth 340 and inset 20 this is 300.
		final int usable = trackWidth - inset * 2;
		final float projectSeconds = Globals.currentProject.getProjectDuration();
		int width = usable;
		if (projectSeconds > 0) {
			// Example: a 5 s clip in a 20 s project on a usable width of 300 gets 300 * 5 / 20 =
			// 75.
			width = Math.round(usable * seconds / projectSeconds);
		}
		// With inset 20, a 0.1 s clip in a 100 s project rounds to 0 and is raised to 40; nothing
		// is ever wider than the usable width.
		width = Math.max(inset * 2, Math.min(width, usable));
		// Example: position 80 on a usable width of 300 gives left = 20 + 240 = 260.
		final int left = inset + Math.round(usable * position / 100f);
		// Continuing the example, width 75 becomes min(75, 340 - 20 - 260) = 60, so the clip stops
		// at the far inset.
		width = Math.min(width, trackWidth - inset - left);
		
		final RelativeLayout.LayoutParams params = 
				new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The left margin is the clip's only position; checkCollision and getPeakPos read it back
		// together with the width.
		params.setMargins(left, 0, 0, 0);
		tracks[trackIndex].addView(clip, params);
	}
	
	/**
	 * A dragged clip has a new margin: its track lays its clips out again.
	 */
	void updateLayout() {
		for (int t = 0; t < tracks.length; t++) {
			tracks[t].requestLayout();
		}
	}
	
	/**
	 * True when the clip, with its left edge at xOffset, would overlap another clip on its track.
	 */
	public boolean checkCollision(int trackType, int xOffset, int sequenceID) {
		final RelativeLayout track = tracks[trackType];
		// The drag supplies only the new left edge, so the moving clip is looked up by its tag to
		// get its width.
		final View moving = track.findViewWithTag(Integer.valueOf(sequenceID));
		final int width = moving.getLayoutParams().width;
		for (int c = 0; c < track.getChildCount(); c++) {
			final View other = track.getChildAt(c);
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)other.getLayoutParams();
			// The moving view is skipped, and the test is half-open: a clip at margin 100 and
			// width 50 doesn't collide with one moving to 150, since 150 < 150 is false.
			if (other != moving && xOffset < params.leftMargin + params.width && xOffset + width > params.leftMargin) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A free position on the track: the right end of its last clip, or 0 when it is empty.
	 */
	float getPeakPos(int trackIndex) {
		// Starting at inset makes an empty track yield 0 rather than a negative percent.
		int end = inset;
		for (int c = 0; c < tracks[trackIndex].getChildCount(); c++) {
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tracks[trackIndex].getChildAt(c).getLayoutParams();
			end = Math.max(end, params.leftMargin + params.width);
		}
		// Turns the furthest right edge back into placeClip's percent: an end of 260 with inset 20
		// and usable width 300 gives (260 - 20) / 300 * 100 = 80.0.
		return 100f * (end - inset) / (trackWidth - inset * 2);
	}

}
