/*
 * One class serves both buttons, which forStart tells apart; TrimVideoTimeSetListener reads
 * editingStart when a time is set.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Opens the min:sec dialog for the start (the start button) or the end (the end button).
 */
final class TrimVideoTimeClickListener implements View.OnClickListener {

	final NE_TrimVideo trim;
	private final boolean forStart;
	TrimVideoTimeClickListener(NE_TrimVideo video, boolean start) {
		trim = video;
		forStart = start;
	}

	@Override
	public final void onClick(final View v) {
		// Set before show, so the set button writes to whichever end this button picked.
		trim.editingStart = forStart;
		trim.timeDialog.setTitle(forStart ? "Start" : "End");
		trim.timeDialog.show();
	}
}
