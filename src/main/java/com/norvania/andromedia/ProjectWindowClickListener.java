/*
 * Forwards a click to the project window's toggleSoftInput and does no other work.
 */
package com.norvania.andromedia;

import android.view.View;

final class ProjectWindowClickListener implements View.OnClickListener {
	final NE_ProjectWindow	window;
	
	ProjectWindowClickListener(NE_ProjectWindow window){ this.window= window; }
	
	public final void onClick(View v) {
		this.window.toggleSoftInput();
	}
}
