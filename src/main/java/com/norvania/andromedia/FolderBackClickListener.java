/*
 * Back button of NE_FileBrowser. Finishing returns to the previous screen without touching
 * Globals.settings, unlike FolderSelectClickListener.
 */
package com.norvania.andromedia;

import android.view.View;

final class FolderBackClickListener implements View.OnClickListener {
	final NE_FileBrowser browser;

	FolderBackClickListener(NE_FileBrowser browser) {
		this.browser = browser;
	}

	/**
	 * Closes the folder browser and keeps the render location as it was.
	 */
	public final void onClick(View v) {
		browser.finish();
	}
}
