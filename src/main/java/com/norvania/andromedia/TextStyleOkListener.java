/*
 * Applies the style dialog to one title item. The color in clip.selectedTextColor, the size bar
 * and the bold and italic boxes are written both to the saved NE_TitleClipItemBase and to the
 * item's visible text, then the dialog closes.
 */
package com.norvania.andromedia;

import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

final class TextStyleOkListener implements View.OnClickListener {

	final TitleItemMenuListener parent; 
	private final NE_TitleClipItemBase base;
	private final SeekBar sizeBar;
	private final CheckBox boldBox;
	private final CheckBox italicBox;
	private final NE_TitleClipItem item;
	TextStyleOkListener(TitleItemMenuListener parentIn, 
		final NE_TitleClipItemBase baseIn,
		final SeekBar sizeBarIn,
		final CheckBox boldBoxIn,
		final CheckBox italicBoxIn,
		final NE_TitleClipItem itemIn) {
		parent = parentIn;
		base = baseIn;
		sizeBar = sizeBarIn;
		boldBox = boldBoxIn;
		italicBox = italicBoxIn;
		item = itemIn;
	}

	@Override
	public final void onClick(final View v) {
		base.textColor = parent.clip.selectedTextColor;
		// Progress is offset by 10, the reverse of setProgress(textSize - 10) when the dialog
		// opens, so progress 0 gives size 10 and progress 14 gives 24.
		base.textSize = sizeBar.getProgress() + 10;
		base.textBold = boldBox.isChecked();
		base.textItalic = italicBox.isChecked();
		item.titleText.setTextColor(parent.clip.selectedTextColor);
		item.titleText.setTextSize(sizeBar.getProgress() + 10);		
		// Each of the four bold and italic combinations maps to one typeface style.
		if (!boldBox.isChecked() && !italicBox.isChecked()) {
			item.titleText.setTypeface(null, Typeface.NORMAL);
		}
		else if (boldBox.isChecked() && !italicBox.isChecked()) {
			item.titleText.setTypeface(null, Typeface.BOLD);
		}
		else if (!boldBox.isChecked() && italicBox.isChecked()) {
			item.titleText.setTypeface(null, Typeface.ITALIC);
		}
		else if (boldBox.isChecked() && italicBox.isChecked()) {
			item.titleText.setTypeface(null, Typeface.BOLD_ITALIC);
		}
		parent.clip.textStyleDialog.cancel();
	}
}
