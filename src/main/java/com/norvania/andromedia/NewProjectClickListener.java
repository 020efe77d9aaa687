/*
 * Starts NE_ProjectWindow with no stored project behind it when the view it is set on is tapped.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class NewProjectClickListener implements View.OnClickListener {
	/**
	 * The activity that builds the Intent and starts it.
	 */
	final Main main;

	NewProjectClickListener(Main main) {
		this.main = main;
	}

	/**
	 * Opens an empty project window, as the menu's createNew does.
	 */
	public final void onClick(View v) {
		Intent intent = new Intent(main, NE_ProjectWindow.class);
		intent.putExtra("projectID", -1);
		main.startActivity(intent);
	}
}
