/*
 * Starts an UploadTask for NE_Upload and keeps it in window.task, so later taps can see whether it
 * is still running.
 */
package com.norvania.andromedia;

import android.os.AsyncTask;
import android.view.View;

final class UploadStartClickListener implements View.OnClickListener {
	final NE_Upload	window;
	
	UploadStartClickListener(NE_Upload upload) {
		this.window= upload;
	}
	
	/**
	 * Starts the upload. A tap while one runs is ignored, so the video is not sent twice.
	 */
	public final void onClick(View v) {
		if((this.window.task == null) || (this.window.task.getStatus() == AsyncTask.Status.FINISHED)) {
			// A new task each time, since an AsyncTask can be executed only once.
			this.window.task= new UploadTask(this.window);
			this.window.task.execute();
		}
	}
}
