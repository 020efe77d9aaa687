/*
 * Shows the result of a project export: the preview image and, when the output file exists, its
 * path, name, duration and size. onCreate reads the project ID and output details from the extras
 * and finishes at once if Globals.settings is missing or has no project with that ID. The preview
 * image comes from the shared Globals.previewBitmap, or is built by Globals.createPreviewBitmap
 * when none is cached. Play, back and upload actions are delegated to listener classes. onDestroy
 * recycles and clears the shared bitmap.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class NE_Preview extends Activity {

	int projectID;
	String projectPath;
	private String projectName;
	private String projectDuration;
	private Bundle extras;
	/**
	 * Static, so it is shared by every instance and overwritten on each onCreate.
	 */
	private static NE_ProjectBase project;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the screen on while this window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		System.gc();
		
		extras = getIntent().getExtras();
		projectID = extras.getInt("projectID");
		projectPath = extras.getString("projectPath");
		projectName = extras.getString("projectName");
		projectDuration = extras.getString("projectDuration");
		
		if (Globals.settings == null) {
			// finish() does not end onCreate, so the else branches are what keep the remaining
			// setup from running.
			finish();
		} else {
			
			project = Globals.settings.getProjectByID(projectID);
			if (project == null) {
				finish();
			} else {
				
				setContentView(R.layout.preview);
				
				final TextView txtFileName = (TextView)findViewById(R.id.txtFilePath);
				final TextView txtDisplayName = (TextView)findViewById(R.id.txtFileName);
				final TextView txtFileDuration = (TextView)findViewById(R.id.txtDuration);
				final TextView txtFileLength = (TextView)findViewById(R.id.txtFileSize);
				
				final ImageView imgVideoPreview = (ImageView)findViewById(R.id.imgPrew);
				
				try {
				// Any exception while building or setting the bitmap leaves the image view with
				// its layout default.
				if (Globals.previewBitmap == null) {
					imgVideoPreview.setImageBitmap(Globals.createPreviewBitmap());
				} else if (Globals.previewBitmap != null) {
					imgVideoPreview.setImageBitmap(Globals.previewBitmap);
				}
				} catch (Exception e) { }
				
				final File outputFile = new File(projectPath);
				
				if (outputFile.exists()) {
					
					txtFileName.setText(projectPath);
					txtDisplayName.setText(projectName);
					txtFileDuration.setText(projectDuration);
					
					final long totalSize = outputFile.length();
					
					// Decimal units with truncating division: 2,500,000 bytes gives 0 at the GB
					// step, then 2 at the MB step, so "2 MB"; 999 bytes shows "999 byte".
					final String fileSizeText =
							totalSize / 1000000000L > 0L ? (totalSize / 1000000000L + " GB") : 
							totalSize / 1000000L > 0L ? (totalSize / 1000000L + " MB") :
							totalSize / 1000L > 0L ? (totalSize / 1000L + " KB") : totalSize + " byte";
							
					txtFileLength.setText(fileSizeText);
					
				}
				
				// The variable names do not match the handlers: btnPlayVideo gets the upload
				// listeners, and playImage plays the file.
				final ImageButton btnPlayVideo = (ImageButton)findViewById(R.id.uploadyoutubeBtn);
				final ImageButton backImage = (ImageButton)findViewById(R.id.imgBack);
				final ImageButton playImage = (ImageButton)findViewById(R.id.btnPlayVideo);
				
				playImage.setOnTouchListener(new PreviewPlayTouchListener(this, playImage));
				// The play listener is given the output file even when the existence check above
				// failed.
				playImage.setOnClickListener(new VideoPlayClickListener(this, outputFile));
				backImage.setOnClickListener(new OpenEditorClickListener(this));
				backImage.setOnTouchListener(new PreviewBackTouchListener(this, backImage));
				btnPlayVideo.setOnClickListener(new UploadClickListener(this));
				btnPlayVideo.setOnTouchListener(new UploadYoutubeTouchListener(this, btnPlayVideo));
				
			}
		} //else 
		
	} //onc
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycling frees the bitmap's pixel memory; clearing the field makes the next preview
		// build a new bitmap.
		if (Globals.previewBitmap != null) { 
			Globals.previewBitmap.recycle();
			Globals.previewBitmap = null;
		};
	}
	
} //class
