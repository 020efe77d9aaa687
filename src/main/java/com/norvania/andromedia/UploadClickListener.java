/*
 * Checks the stored account credentials before uploading the previewed project. If either is
 * missing or decrypts to an empty string, it opens the settings window with a prompt. Otherwise it
 * opens the upload screen with the project ID.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class UploadClickListener implements View.OnClickListener {
	final NE_Preview	preview;
	
	UploadClickListener(NE_Preview preview) {
		this.preview= preview;
	}
	
	public final void onClick(View v) {		
		// wrong collects the result of all three checks, and any one of them sends the user to
		// settings instead of the upload screen.
		boolean wrong= false;
		if((Globals.settings.youtubeUserName == null) || (Globals.settings.youtubePass == null))
			wrong= true;
		if(Globals.decryptString(Globals.settings.youtubeUserName).equals(""))
			wrong= true;
		if(Globals.decryptString(Globals.settings.youtubePass).equals(""))
			wrong= true;
		if(wrong) {
			Intent i=new Intent(this.preview,NE_SettingsWindow.class);
			this.preview.startActivity(i);
			Toast.makeText(this.preview, "Please enter your youtube account information.", Toast.LENGTH_LONG).show();
			return;
		}else{
			Intent i=new Intent(this.preview,NE_Upload.class);
			i.putExtra("projectID", this.preview.projectID);
			this.preview.startActivity(i);
			return;
		}
	}
}
