/*
 * Sets a picked solid color as the title background. Any bitmap background on titleContainer is
 * recycled first, then the color is shown and saved with titleBgType 0.
 */
package com.norvania.andromedia;

import android.graphics.drawable.BitmapDrawable;

final class TitleBackgroundColorListener implements ColorPickListener {

	final TitleBackgroundDialogListener listener;
	TitleBackgroundColorListener(TitleBackgroundDialogListener in) {
		listener = in;
	}

	@Override
	public final void onColorPicked(final int color) {
		if (listener.clip.titleContainer.getBackground() != null) {
		// A background that is not a BitmapDrawable fails the cast and is skipped.
		try {
			BitmapDrawable drawable = (BitmapDrawable)listener.clip.titleContainer.getBackground();
			drawable.getBitmap().recycle();
		}
		catch (Exception e) {

		}
	}		
	listener.clip.titleContainer.setBackgroundColor(color);
	listener.clip.sequenceData.titeBGColor = color;
	listener.clip.sequenceData.titleBgType = 0;
	}
}
