/*
 * Copies a checkbox's state into the locked flag of NE_AudioEditorWindow.
 */
package com.norvania.andromedia;

import android.widget.CompoundButton;

/**
 * While checked, no clip can be dragged.
 */
final class TrackLockListener implements CompoundButton.OnCheckedChangeListener {
	final NE_AudioEditorWindow window;

	TrackLockListener(NE_AudioEditorWindow window) {
		this.window = window;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Takes the box's new state each time it changes, ticked or not.
		window.locked = isChecked;
	}
}
