package com.norvania.andromedia;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class VideoPlayClickListener implements View.OnClickListener {
	private final File	videoFile;
	final NE_Preview	preview;
	
	VideoPlayClickListener(NE_Preview preview,File videoFile){
		this.preview= preview;
		this.videoFile= videoFile;
	}
	
	public final void onClick(View v) {
		if(this.videoFile.exists()) {
			Intent    i;
			AlertDialog.Builder    builder;
			try {
				i= new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(this.preview.projectPath), "video/*");
				preview.startActivity(i);
			}catch(Exception e) {
				builder= new AlertDialog.Builder(this.preview);
				builder.setMessage((new StringBuilder("This video file can not be played.\n Error:")).append(e.getMessage()).toString()).setPositiveButton("Ok", null);
				builder.show();
			}
		}
	}
}
