/*
 * Paints the preview swatch with a picked color and stores it in clip.selectedTextColor, which
 * TextStyleOkListener reads when the style dialog is confirmed.
 */
package com.norvania.andromedia;

import android.widget.ImageView;

final class TextColorPickedListener implements ColorPickListener {

	final TextColorClickListener parent;
	private final ImageView preview;
	TextColorPickedListener(TextColorClickListener parentIn, final ImageView previewIn) {
		parent = parentIn;
		preview = previewIn;
	}

	@Override
	public final void onColorPicked(int color) {
		preview.setBackgroundColor(color);
		parent.parent.clip.selectedTextColor = color;
	}
}
