/*
 * Serves as both the touch listener and the click listener on one clip view in the audio editor.
 * onTouch records the clip's left margin at each touch-down, and onClick compares against it to
 * tell a drag from a tap. A real tap opens the clip menu. AudioClipMenuListener handles the
 * choice, using this listener's window, track and sequence ID.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * A tap on a clip offers Trim, and for an audio clip also Remove. The clip's left margin is
 * noted at each touch-down: a tap that ends with the clip moved further than the touch slop
 * ended a drag and opens nothing.
 */
final class AudioClipClickListener implements View.OnClickListener, View.OnTouchListener {
	final NE_AudioEditorWindow window;
	final int trackIndex;
	final int sequenceID;
	private int downMargin;

	/**
	 * On track 0 sequenceID is the video sequence's index, on tracks 1 to 3 the audio sequence's
	 * ID. The clip must already be on its track.
	 */
	AudioClipClickListener(NE_AudioEditorWindow window, View clip, int trackIndex, int sequenceID) {
		this.window = window;
		this.trackIndex = trackIndex;
		this.sequenceID = sequenceID;
		// Initial margin, so a click that arrives before any touch-down compares against where the
		// clip started.
		downMargin = ((RelativeLayout.LayoutParams)clip.getLayoutParams()).leftMargin;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downMargin = ((RelativeLayout.LayoutParams)v.getLayoutParams()).leftMargin;
		}
		// Returning false leaves the touch unconsumed, so the view still delivers the click.
		return false;
	}

	public final void onClick(View v) {
		// Example: a margin of 120 at touch-down and 150 now gives moved 30. With a touch slop of
		// 16 that is exceeded, so the tap counts as the end of a drag.
		final int moved = ((RelativeLayout.LayoutParams)v.getLayoutParams()).leftMargin - downMargin;
		if (Math.abs(moved) > ViewConfiguration.get(window).getScaledTouchSlop()) {
			return;
		}
		CharSequence[] videoItems = { "Trim" };
		// Index 0 is Trim in both lists. Index 1, Remove, exists only for audio tracks, matching
		// AudioClipMenuListener's switch.
		CharSequence[] audioItems = { "Trim", "Remove" };
		new AlertDialog.Builder(window).setTitle("Clip")
				.setItems(trackIndex == 0 ? videoItems : audioItems, new AudioClipMenuListener(this)).show();
	}
}
