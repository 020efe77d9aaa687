/*
 * Opens the video editor for the clicked row's project from the main activity with request code 2.
 * SaveProjectClickListener uses the same code when it opens a newly created project.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class ProjectItemClickListener implements View.OnClickListener {
	final ProjectListAdapter	adapter;
	private final ProjectEntry	entry;
	
	ProjectItemClickListener(ProjectListAdapter adapter,ProjectEntry entry){
		this.adapter= adapter;
		this.entry= entry;
	}
	
	public final void onClick(View v) {
		Intent i= new Intent(Globals.mainActivity, NE_VideoEditorWindow.class);
		i.putExtra("projectID", entry.getProjectId());
		Globals.mainActivity.startActivityForResult(i,2);
	}
}
