/*
 * Swaps NE_FileBrowser's backButton between its pressed and released images on touch-down and
 * touch-up. Returning false lets the click listener on the same button still run.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class FolderBackTouchListener implements View.OnTouchListener {
	final NE_FileBrowser browser;

	FolderBackTouchListener(NE_FileBrowser browser) {
		this.browser = browser;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			browser.backButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.backdown));
			break;
		case MotionEvent.ACTION_UP:
			browser.backButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.backup));
			break;
		// Other actions leave the image unchanged.
		default:
			break;
		}
		return false;
	}
}
