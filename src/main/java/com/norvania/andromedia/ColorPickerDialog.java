/*
 * Builds the swatch grid once in the constructor and wraps it in a dialog that is created but not
 * shown, so callers must show dialog themselves. Each swatch gets a ColorSwatchClickListener
 * holding this picker and the swatch's colour. That listener reads listener and dialog only at tap
 * time.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A fixed palette of swatches, four a row, in an AlertDialog; the swatch of the starting colour
 * is outlined. A pick hands the colour to the listener and closes the dialog.
 */
public final class ColorPickerDialog {

	private static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
		Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
	public AlertDialog dialog;
	final ColorPickListener listener;

	public ColorPickerDialog(Context context, int color, ColorPickListener listenerIn) {
		listener = listenerIn;
		// Swatches are 48 density-independent pixels square. At density 2.0 that is 96 px, with a
		// 12 px outline and 12 px margins on each side.
		int size = (int)(48 * context.getResources().getDisplayMetrics().density);
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		LinearLayout row = null;
		for (int i = 0; i < PALETTE.length; i++) {
			// A new row starts at indices 0 and 4, so the eight colours make two rows of four.
			if (i % 4 == 0) {
				row = new LinearLayout(context);
				grid.addView(row);
			}
			GradientDrawable swatch = new GradientDrawable();
			swatch.setColor(PALETTE[i]);
			// Only an exact ARGB match is outlined; a starting colour outside the palette outlines
			// nothing.
			if (PALETTE[i] == color) {
				swatch.setStroke(size / 8, Color.GRAY);
			}
			View swatchView = new View(context);
			swatchView.setBackgroundDrawable(swatch);
			swatchView.setOnClickListener(new ColorSwatchClickListener(this, PALETTE[i]));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 8, size / 8, size / 8, size / 8);
			row.addView(swatchView, lp);
		}
		dialog = new AlertDialog.Builder(context).setTitle("Select Color").setView(grid).create();
	}
}
