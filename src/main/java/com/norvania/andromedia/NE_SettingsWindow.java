/*
 * Lets the user edit the upload account name, password and render location stored in
 * Globals.settings. onCreate fills the fields from those settings and gives the browse, OK and
 * back buttons listeners that receive this activity. onActivityResult refreshes the shown render
 * location when another screen returns.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Edits the upload account and render location held in Globals.settings. The two text fields are
 * filled with what Globals.decryptString returns for the stored values.
 */
public class NE_SettingsWindow extends Activity {
	
	EditText usernameField;
	EditText passwordField;
	private Button renderLocationButton;
	private TextView renderLocationText;
	ImageButton okButton;
	ImageButton backButton;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.settings);
	    usernameField = (EditText)findViewById(R.id.txtUserName);
	    passwordField = (EditText)findViewById(R.id.txtPass);
	    usernameField.setText(Globals.decryptString(Globals.settings.youtubeUserName));
	    passwordField.setText(Globals.decryptString(Globals.settings.youtubePass));
	    renderLocationButton = (Button)findViewById(R.id.btnSetRenderLocation);
	    renderLocationText = (TextView)findViewById(R.id.txtRenderLocation);
	    // The stored location is shown as is, and a null location shows as empty text.
	    renderLocationText.setText(Globals.settings.renderLocation);
	    renderLocationButton.setOnClickListener(new BrowseFileClickListener(this));
	    okButton = (ImageButton)findViewById(R.id.okBtn);
	    okButton.setOnClickListener(new SaveSettingsClickListener(this));
	    okButton.setOnTouchListener(new SettingsOkTouchListener(this));
	    backButton = (ImageButton)findViewById(R.id.backbtn);
	    backButton.setOnClickListener(new SettingsCloseClickListener(this));
	    backButton.setOnTouchListener(new SettingsBackTouchListener(this));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request and result code and re-reads Globals.settings.renderLocation, so a
		// location written there while another screen was in front appears here.
		super.onActivityResult(requestCode, resultCode, data);
	    renderLocationText.setText(Globals.settings.renderLocation);
	}
	

}
