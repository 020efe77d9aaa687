/*
 * Activity that creates a project or edits an existing one's settings. onCreate reads the
 * projectID extra: -1 sets defaults for a new project, while any other value fills the buttons
 * from the matching entry in Globals.settings.projects. Each setting button keeps its numeric code
 * in its tag and a readable label in its text, using the same codes as NE_ProjectBase, and gets
 * its own listener. The project name is typed straight into projectNameButton through onKeyDown.
 * toggleSoftInput shows or hides the keyboard in turn.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class NE_ProjectWindow extends Activity {

	Button projectNameButton;
	
	/**
	 * The project being edited, or -1 for a new one.
	 */
	int projectId;
	
	Button frameSizeButton;
	Button fileFormatButton;
	Button outputQualityButton;
	Button frameRateButton;
	Button defaultTransitionButton;
	
	private Bundle extras;
	CharSequence[] labels;
	private ImageView titleImageView;
	private InputMethodManager inputMethodManager;
	/**
	 * Records what toggleSoftInput last requested; it is not read back from the input method.
	 */
	private boolean softInputVisible;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.projectwindow);
		extras = getIntent().getExtras();
		// The intent must carry extras; Bundle.getInt returns 0 when the projectID key is absent.
		projectId = extras.getInt("projectID");
		this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		ImageButton b;
		
		titleImageView = (ImageView) findViewById(R.id.titleImage);
		projectNameButton = (Button) findViewById(R.id.btnProjectName);
		projectNameButton.setOnClickListener(new ProjectWindowClickListener(this));
		
		frameSizeButton = (Button) findViewById(R.id.btnProjectFrameSize);
		frameSizeButton.setOnClickListener(new FrameSizeDialogListener(this));
		
		fileFormatButton = (Button) findViewById(R.id.btnProjectFileFormat);
		fileFormatButton.setOnClickListener(new OutputFormatDialogListener(this));
		
		outputQualityButton = (Button) findViewById(R.id.btnOutputQuality);
		outputQualityButton.setOnClickListener(new OutputQualityDialogListener(this));
		
		frameRateButton = (Button) findViewById(R.id.btnFrameRate);
		frameRateButton.setOnClickListener(new FrameRateDialogListener(this));
		
		defaultTransitionButton = (Button) findViewById(R.id.btnDefaultTransition);
		defaultTransitionButton.setOnClickListener(new TransitionDialogListener(this));
		
		b = (ImageButton) findViewById(R.id.btnOK);
		b.setOnTouchListener(new ProjectWindowOkTouchListener(this, b));
		b.setOnClickListener(new SaveProjectClickListener(this));
		
		b = (ImageButton) findViewById(R.id.btnCancel);
		b.setOnTouchListener(new ProjectWindowBackTouchListener(this, b));
		b.setOnClickListener(new ProjectWindowCancelListener(this));
		
		// New project: the name uses the current project ID from settings, the frame size tag is 2
		// (SD) and every other code is 0. Only the frame size label is set here; the other buttons
		// are not relabelled.
		if (projectId == -1) {
			projectNameButton.setText("New Project " + Integer.toString(Globals.settings.currentProjectID));
			frameSizeButton.setTag(Integer.valueOf(2));
			frameSizeButton.setText("Frame Size                                        \t\tSD     (320x240)");
			fileFormatButton.setTag(Integer.valueOf(0));
			outputQualityButton.setTag(Integer.valueOf(0));
			frameRateButton.setTag(Integer.valueOf(0));
			defaultTransitionButton.setTag(Integer.valueOf(0));
		} else if (projectId >= 0) {
			NE_ProjectBase project = null;
			// Keeps the last project with a matching ID. With no match, onCreate returns early and
			// the setting buttons get no tags.
			for (int index = 0; index < Globals.settings.projects.size();index++){
				project = Globals.settings.projects.get(index).projectID == projectId ? Globals.settings.projects.get(index) : project;
			}			
			if (project == null){
				return;
			}
			titleImageView.setImageDrawable(getResources().getDrawable(R.drawable.editprojecttitle));
			projectNameButton.setText(project.projectName);
			frameSizeButton.setTag(Integer.valueOf(project.frameSize));
			fileFormatButton.setTag(Integer.valueOf(project.outputFileFormat));
			outputQualityButton.setTag(Integer.valueOf(project.outputQuality));
			frameRateButton.setTag(Integer.valueOf(project.frameRate));
			defaultTransitionButton.setTag(Integer.valueOf(project.defaultTransition));
			
			// Each label mirrors the code stored in the matching tag; a code outside a switch
			// leaves that button's text unchanged.
			switch (project.frameSize){
				case 0:
					frameSizeButton.setText("Frame Size                                        \t\tHD     (1280x720)");
					break;
				case 1:
					frameSizeButton.setText("Frame Size                                        \t\tMD     (640x360)");
					break;
				case 2:
					frameSizeButton.setText("Frame Size                                        \t\tSD     (320x240)");
					break;
			}
			
			switch (project.outputFileFormat){
				case 0:
					fileFormatButton.setText("Output Format\t                                       \tMP4");
					break;
				case 1:
					fileFormatButton.setText("Output Format\t                                       \tMOV");
					break;
				case 2:
					fileFormatButton.setText("Output Format\t                                       \t3GP");
					break;
				case 3:
					fileFormatButton.setText("Output Format\t                                       \tReal Video (RM)");
					break;
				case 4:
					fileFormatButton.setText("Output Format\t                                       \tWindows Media (WMV)");
					break;
				case 5:
					fileFormatButton.setText("Output Format\t                                       \tAVI");
					break;
			}

			
			
			switch (project.outputQuality){
				case 0:
					outputQualityButton.setText("Output Quality\t                                       \tHIGH");
					break;
				case 1:
					outputQualityButton.setText("Output Quality\t                                       \tMEDIUM");
					break;
				case 2:
					outputQualityButton.setText("Output Quality\t                                       \tLOW");
					break;
			}

			switch (project.frameRate){
				case 0:
					frameRateButton.setText("Frame Rate    \t                                       \t24");
					break;
				case 1:
					frameRateButton.setText("Frame Rate    \t                                       \t30");
					break;
			}
			
			switch (project.defaultTransition){
				case 0:
					defaultTransitionButton.setText("Default Transition                                    NO TRANSATION");
					break;
				case 1:
					defaultTransitionButton.setText("Default Transition                                    CROSS FADE");
					break;
				case 2:
					defaultTransitionButton.setText("Default Transition                                    SLIDE LEFT");
					break;
				case 3:
					defaultTransitionButton.setText("Default Transition                                    FALL");
					break;
				case 4:
					defaultTransitionButton.setText("Default Transition                                    SHRINK");
					break;
				case 5:
					defaultTransitionButton.setText("Default Transition                                    FILL");
					break;
			}
			
		}
	}

   /**
    * Alternates between requesting show and hide. The flag flips on every call, even when the
    * input method manager is null.
    */
   final void toggleSoftInput() {
	      if (!this.softInputVisible) {
	         if (this.inputMethodManager != null) {
	            this.inputMethodManager.toggleSoftInput(0, 1);
	         }

	         this.softInputVisible = true;
	      } else if (this.softInputVisible) {
	         if (this.inputMethodManager != null) {
	            this.inputMethodManager.toggleSoftInput(0, 2);
	         }

	         this.softInputVisible = false;
	      }

	   }

	   /**
	    * Only key-down events edit the name typed into projectNameButton; any other action goes to
	    * the Activity's default handling.
	    */
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
	      // Key presses edit the project name
	      if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
	         // back
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	            // Passed on so the Activity's default back handling still runs.
	            return super.onKeyDown(keyCode, keyEvent);
	         }

	         // enter
	         if (keyCode == KeyEvent.KEYCODE_ENTER) {
	            // Enter adds no text and only shows or hides the keyboard.
	            this.toggleSoftInput();
	            return true;
	         }

	         char unicode;
	         // delete
	         if (keyCode == KeyEvent.KEYCODE_DEL) {
	            // An empty name is left empty; otherwise the last character is dropped.
	            if (this.projectNameButton.getText().toString().equals("")) {
	               this.projectNameButton.setText("");
	               return true;
	            }

	            if (!this.projectNameButton.getText().toString().equals("")) {
	                String name = this.projectNameButton.getText().toString();
	                int length = name.length();

	                String text = this.projectNameButton.getText().toString();
	                this.projectNameButton.setText(text.substring(0, length - 1));
	            }
	            return true;
	         } else if (keyCode == KeyEvent.KEYCODE_SPACE) {
	            // space
	            if (!this.projectNameButton.getText().toString().equals("") && this.projectNameButton
	               .getText().toString().length() < 25) {
	               // A space is appended only to a non-empty name under 25 characters, so a name
	               // cannot begin with a space by this path.
	               this.projectNameButton.setText(new StringBuilder("")
	               .append(this.projectNameButton.getText().toString())
	               .append(" ").toString());
	            }

	            return true;
	         } else if (this.projectNameButton.getText().toString().length() >= 25
	               && !Character.toString((char)keyEvent.getUnicodeChar()).trim().equals("")) {
	            // At 25 characters or more, printable keys are consumed with no effect: typing a
	            // at length 25 changes nothing.
	            return true;
	         } else {
	            // getUnicodeChar gives 0 for keys with no character. trim turns that into an empty
	            // string, so such keys fall through to the default handler instead of adding text.
	            unicode =(char)keyEvent.getUnicodeChar();
	            String typed = Character.toString(unicode);
	            if (!typed.trim().equals("")) {
	               this.projectNameButton.setText(new StringBuilder("")
	               .append(this.projectNameButton.getText().toString())
	               .append(unicode).toString());
	               return true;
	            }

	            return super.onKeyDown(keyCode, keyEvent);
	         }
	      } else {
	         return super.onKeyDown(keyCode, keyEvent);
	      }
	   }

}
