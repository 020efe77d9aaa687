/*
 * Attached to NE_VideoCrop's radio groups. It ignores which button was checked and leaves all the
 * work to the activity's updateMode.
 */
package com.norvania.andromedia;

import android.widget.RadioGroup;

/**
 * Follows the effect and the Ken Burns start/end choice with the rectangle being edited.
 */
final class CropModeChangeListener implements RadioGroup.OnCheckedChangeListener {

	final NE_VideoCrop window;
	CropModeChangeListener(NE_VideoCrop crop) {
		window = crop;
	}

	@Override
	public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
		window.updateMode();
	}
}
