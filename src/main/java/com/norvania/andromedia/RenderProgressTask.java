/*
 * Copies the progress of the running render into the Export screen's progress bar on each tick of
 * the export timer.
 */
package com.norvania.andromedia;

import java.util.TimerTask;

/**
 * Runs on the export timer and shows how far the running render has come.
 */
final class RenderProgressTask extends TimerTask {

	final Export window;

	RenderProgressTask(Export export) {
		window = export;
	}

	@Override
	public final void run() {
		// Read once into a local, so the null check and the read use the same task.
		RenderTask task = Export.runningTask;
		// With no task set, the bar is left as it is.
		if (task != null) {
			// ProgressBar posts the change to the UI thread itself.
			window.progressBar.setProgress(task.progress);
		}
	}
}
