package com.norvania.andromedia;

import android.graphics.drawable.BitmapDrawable;

final class TitleBackgroundColorListener implements ColorPickListener {

	final TitleBackgroundDialogListener listener;
	TitleBackgroundColorListener(TitleBackgroundDialogListener in) {
		listener = in;
	}

	@Override
	public final void onColorPicked(final int color) {
		// A bitmap background is recycled before it is replaced; a background that is not a
		// BitmapDrawable fails the cast and is left alone.
		if (listener.clip.titleLayout.getBackground() != null) {
		try {
			BitmapDrawable drawable = (BitmapDrawable)listener.clip.titleLayout.getBackground();
			drawable.getBitmap().recycle();
		}
		catch (Exception e) {

		}
	}		
	listener.clip.titleLayout.setBackgroundColor(color);
	listener.clip.clipBase.titeBGColor = color;
	// Type 0 is set together with the colour, so the saved state matches the view.
	listener.clip.clipBase.titleBgType = 0;
	}
}
