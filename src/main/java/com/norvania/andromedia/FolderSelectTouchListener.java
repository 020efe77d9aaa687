/*
 * Swaps the folder browser's select button between its pressed and released images as a touch goes
 * down and then up.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class FolderSelectTouchListener implements View.OnTouchListener {
	final NE_FileBrowser browser;

	FolderSelectTouchListener(NE_FileBrowser browser) {
		this.browser = browser;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			browser.selectButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.okdown));
			break;
		case MotionEvent.ACTION_UP:
			browser.selectButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.okup));
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the button's own click handling still
		// runs after the image swap.
		return false;
	}
}
