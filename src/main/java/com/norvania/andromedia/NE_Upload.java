/*
 * Activity that looks the project up from the projectID extra and sets up the upload and back
 * buttons. Their listeners drive the UploadTask held in task, and the outcome comes back through
 * showMessage.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Uploads the project's rendered file to the user's YouTube account under the project's title,
 * signing in with the account stored in the settings. The upload runs in an UploadTask.
 */
public class NE_Upload extends Activity {

	int projectID;
	NE_ProjectBase project;
	TextView statusText;
	ProgressBar progressBar;
	ImageButton uploadButton;
	ImageButton backButton;
	UploadTask task;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		projectID = getIntent().getExtras().getInt("projectID");
		// With no settings loaded no project can be found, so project stays null and the activity
		// closes.
		if (Globals.settings != null)
			project = Globals.settings.getProjectByID(projectID);
		if (project == null) {
			// finish doesn't end onCreate, so only the else branch builds the view for a project
			// that exists.
			finish();
		} else {
			setContentView(R.layout.upload);
			((TextView)findViewById(R.id.txtUploadTitle)).setText(project.projectName);
			statusText = (TextView)findViewById(R.id.txtUploadStatus);
			progressBar = (ProgressBar)findViewById(R.id.uploadProgress);
			uploadButton = (ImageButton)findViewById(R.id.btnUpload);
			uploadButton.setOnClickListener(new UploadStartClickListener(this));
			uploadButton.setOnTouchListener(new UploadStartTouchListener(this));
			backButton = (ImageButton)findViewById(R.id.btnUploadBack);
			backButton.setOnClickListener(new UploadCloseClickListener(this));
			backButton.setOnTouchListener(new UploadBackTouchListener(this));
		}
	}
	
	/**
	 * Tells the outcome of the upload, in the status line and in a dialog.
	 */
	void showMessage(String message) {
		// Touches views, so callers have to be on the UI thread; the status line is set even when
		// no dialog can be shown.
		statusText.setText(message);
		// after back was pressed during the upload there is no window left to show it in
		if (!isFinishing())
			new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Ok", null).show();
	}
}
