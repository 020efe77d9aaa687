/*
 * Back button of NE_VideoCrop. CropBackTouchListener swaps the button's image while this listener
 * ends the activity.
 */
package com.norvania.andromedia;

import android.view.View;

final class CropBackClickListener implements View.OnClickListener {

	final NE_VideoCrop window;
	CropBackClickListener(NE_VideoCrop crop) {
		window = crop;
	}

	@Override
	public final void onClick(final View v) {
		// Closes without storing the effect or the rectangles.
		window.finish();
	}
}
