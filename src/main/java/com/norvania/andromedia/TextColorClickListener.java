/*
 * Opens a color picker that starts at clip.selectedTextColor; the chosen color goes to a
 * TextColorPickedListener, which updates the preview swatch and the selected color.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.ImageView;

final class TextColorClickListener implements View.OnClickListener {

	final TitleItemMenuListener parent;
	private final ImageView preview;
	TextColorClickListener(TitleItemMenuListener parentIn, final ImageView previewIn) {
		parent = parentIn;
		preview = previewIn;
	}

	@Override
	public final void onClick(final View v) {
		TextColorPickedListener listener = 
		new TextColorPickedListener(this, preview);
		new ColorPickerDialog(parent.clip, parent.clip.selectedTextColor, listener).dialog.show();
	}
}
