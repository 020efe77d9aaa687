/*
 * Asks the user to confirm deleting one project row. A single DeleteConfirmListener handles both
 * dialog buttons, and it reaches the list adapter through this listener's adapter field.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
	final ProjectListAdapter	adapter;
	private final ProjectEntry	entry;
	
	DeleteClickListener(ProjectListAdapter adapter, ProjectEntry entry){
		this.adapter= adapter;
		this.entry= entry;
	}
	
	public final void onClick(View v) {
		DeleteConfirmListener deleteConfirmListener= new DeleteConfirmListener(this, entry);
		// Both buttons share one listener, which acts only on the positive button, so "No" simply
		// dismisses the dialog.
		new AlertDialog.Builder(adapter.context).setMessage("Are you sure?").setPositiveButton("Yes", deleteConfirmListener).setNegativeButton("No", deleteConfirmListener).show();
	}
}
