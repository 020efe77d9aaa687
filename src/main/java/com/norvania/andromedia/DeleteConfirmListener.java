/*
 * Handles the delete confirmation dialog. On "Yes" it asks the main activity to delete the entry's
 * project, leaves edit mode and redraws the list. Any other button does nothing.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener	clickListener;
	private final ProjectEntry	entry;
	
	DeleteConfirmListener(DeleteClickListener clickListener, ProjectEntry entry){
		this.clickListener= clickListener;
		this.entry= entry;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		switch(which) {
			default:
				return;
			
			// Clearing editMode hides every trash button on the next redraw, because getView shows
			// them only while in edit mode.
			case DialogInterface.BUTTON_POSITIVE:
				Globals.mainActivity.onProjectDeleted(entry.getProjectId());
				clickListener.adapter.editMode = false;
				clickListener.adapter.notifyDataSetChanged();
		}
	}
}
