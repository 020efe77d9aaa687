/*
 * One per swatch. It passes the swatch's colour to the picker's listener first, then dismisses the
 * dialog, which the picker's constructor assigned before any tap could happen.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Hands the swatch's colour to the picker's listener and closes the picker.
 */
final class ColorSwatchClickListener implements View.OnClickListener {

	final ColorPickerDialog picker;
	private final int color;
	ColorSwatchClickListener(ColorPickerDialog pickerIn, final int colorIn) {
		picker = pickerIn;
		color = colorIn;
	}

	@Override
	public final void onClick(final View v) {
		picker.listener.onColorPicked(color);
		picker.dialog.dismiss();
	}
}
