/*
 * Back button of NE_AudioPicker. AudioBackTouchListener swaps the button's image while this
 * listener finishes the picker.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the picker without adding anything.
 */
final class AudioBackClickListener implements View.OnClickListener {
	final NE_AudioPicker picker;

	AudioBackClickListener(NE_AudioPicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {
		picker.finish();
	}
}
