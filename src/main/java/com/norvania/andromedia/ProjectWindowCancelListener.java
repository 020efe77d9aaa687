/*
 * Closes the project window with RESULT_CANCELED, so the caller's activity result reports a cancel
 * and nothing from the window is saved here.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.view.View;

final class ProjectWindowCancelListener implements View.OnClickListener {
	final NE_ProjectWindow	window;
	
	ProjectWindowCancelListener(NE_ProjectWindow window){
		this.window= window;
	}
	
	public final void onClick(View v) {
		window.setResult(Activity.RESULT_CANCELED);
		window.finish();
	}
}
