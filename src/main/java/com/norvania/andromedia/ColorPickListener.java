/*
 * ColorSwatchClickListener calls this with the tapped swatch's colour, then closes the dialog.
 */
package com.norvania.andromedia;

/**
 * Receives the colour picked in a ColorPickerDialog.
 */
public interface ColorPickListener {

	void onColorPicked(int color);
}
