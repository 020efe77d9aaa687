/*
 * Closes the NE_Upload screen when its close control is tapped.
 */
package com.norvania.andromedia;

import android.view.View;

final class UploadCloseClickListener implements View.OnClickListener {
	final NE_Upload	window;
	
	UploadCloseClickListener(NE_Upload upload) {
		this.window= upload;
	}
	
	public final void onClick(View v) {
		// Only finish is called here; window.task is not touched.
		this.window.finish();
	}
}
