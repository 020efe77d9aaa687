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
		case 0:
			browser.selectButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.okdown));
			break;
		case 1:
			browser.selectButton.setImageDrawable(browser.getResources().getDrawable(R.drawable.okup));
			break;
		default:
			break;
		}
		return false;
	}
}
