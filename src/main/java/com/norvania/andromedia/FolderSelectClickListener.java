/*
 * Select button of NE_FileBrowser. It stores the browser's current path in the settings, saves
 * them at once, then closes the browser.
 */
package com.norvania.andromedia;

import android.view.View;

final class FolderSelectClickListener implements View.OnClickListener {
	final NE_FileBrowser browser;

	FolderSelectClickListener(NE_FileBrowser browser) {
		this.browser = browser;
	}

	/**
	 * The folder shown becomes the render location.
	 */
	public final void onClick(View v) {
		Globals.settings.renderLocation = browser.currentPath;
		Globals.saveSettings();
		browser.finish();
	}
}
