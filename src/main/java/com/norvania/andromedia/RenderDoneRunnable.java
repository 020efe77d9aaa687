/*
 * Built by RenderTask, with done taken from the result of the render, and run on the UI thread so
 * it can update views and start activities.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.widget.Toast;

/**
 * Runs on the UI thread when a render ends: a finished file opens in the preview, a failure is
 * told to the user. The export screen closes either way.
 */
final class RenderDoneRunnable implements Runnable {

	final Export window;
	private final NE_ProjectBase project;
	/**
	 * True only when startRender succeeded, every frame was sent and finishRender returned 1.
	 */
	private final boolean done;

	RenderDoneRunnable(Export export, NE_ProjectBase project, boolean done) {
		this.window = export;
		this.project = project;
		this.done = done;
	}

	public final void run() {
		if (done) {
			// The project grid shows the rendered marker once it is drawn again.
			if (Globals.mainActivity != null && Globals.mainActivity.projectAdapter != null) {
				// Both the main activity and its adapter are checked, since the main screen may be
				// gone.
				Globals.mainActivity.projectAdapter.notifyDataSetChanged();
			}
			Intent intent = new Intent(window, NE_Preview.class);
			intent.putExtra("projectID", project.projectID);
			// The preview gets the output file's path and name and the project's length as
			// formatted text.
			intent.putExtra("projectPath", project.getProjectOutputPathFileName());
			intent.putExtra("projectName", project.projectName);
			// The duration is scaled by 1000 and cut to a long before formatting: 12.5 gives
			// 12500.
			intent.putExtra("projectDuration", Globals.formatTime((long) (project.getProjectDuration() * 1000)));
			window.startActivity(intent);
		} else {
			Toast.makeText(window, "The project could not be rendered", Toast.LENGTH_LONG).show();
		}
		window.finish();
	}
}
