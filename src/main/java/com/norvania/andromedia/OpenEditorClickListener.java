/*
 * Opens the video editor for the previewed project through the main activity, then finishes the
 * preview activity.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class OpenEditorClickListener implements View.OnClickListener {
	final NE_Preview preview;
	
	OpenEditorClickListener(NE_Preview preview){ this.preview= preview; }
	
	public final void onClick(View v) {
		Intent i= new Intent(Globals.mainActivity,NE_VideoEditorWindow.class);
		i.putExtra("projectID", this.preview.projectID);
		Globals.mainActivity.startActivity(i);
		this.preview.finish();
	}
}
