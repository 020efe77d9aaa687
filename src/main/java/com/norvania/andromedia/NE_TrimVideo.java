/*
 * Activity that edits a video sequence's used start and end, which arrive as intent extras along
 * with the sequence index and the file name. The range bar, the start and end buttons and the
 * min:sec dialog all act on the startFrame and endFrame fields through their listeners.
 * updateRangeDisplay pushes those fields back to the bar and to the button labels.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Sets the part of a video sequence's source that is used. The range bar spans the whole file;
 * nothing is stored until OK.
 */
public class NE_TrimVideo extends Activity {

	PCL_RangeSeekBar rangeSeekBar;
	Button startButton;
	Button endButton;
	ImageButton okButton;
	ImageButton backButton;
	Dialog timeDialog;
	EditText minutesField;
	EditText secondsField;
	private Bundle extras;
	int sequenceIndex;
	private String sourceFileName;
	long startFrame;
	long endFrame;
	/**
	 * Length of the whole source file, in the same unit as startFrame and endFrame, because all
	 * three are placed on one bar that starts at 0.
	 */
	long totalDuration;
	// true while the min:sec dialog sets the start, false while it sets the end
	boolean editingStart;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trimvideo);
		extras = getIntent().getExtras();
		sequenceIndex = extras.getInt("sequenceIndex");
		sourceFileName = extras.getString("sourcefileName");
		// Bundle.getLong returns 0 for a missing key.
		startFrame = extras.getLong("startFrame");
		endFrame = extras.getLong("endFrame");
		totalDuration = Globals.getMediaFileDuration(sourceFileName);
		// Spanning the whole file lets the selection be widened beyond the current trim as well as
		// narrowed.
		rangeSeekBar = new PCL_RangeSeekBar(0L, totalDuration, this);
		((LinearLayout)findViewById(R.id.rangeLayout)).addView(rangeSeekBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimVideoRangeListener(this));
		startButton = (Button)findViewById(R.id.btnStart);
		endButton = (Button)findViewById(R.id.btnEnd);
		okButton = (ImageButton)findViewById(R.id.btnOk);
		backButton = (ImageButton)findViewById(R.id.btnBack);
		// One dialog is built up front and reused for both ends, with editingStart telling which
		// end it sets.
		timeDialog = new Dialog(NE_TrimVideo.this);
		timeDialog.setContentView(R.layout.trimvideoinputdialog);
		minutesField = (EditText)timeDialog.findViewById(R.id.txtMin);
		secondsField = (EditText)timeDialog.findViewById(R.id.txtSec);
		timeDialog.findViewById(R.id.btnSetTime).setOnClickListener(new TrimVideoTimeSetListener(this));
		timeDialog.findViewById(R.id.btnCancel).setOnClickListener(new TrimVideoTimeCancelListener(this));
		startButton.setOnClickListener(new TrimVideoTimeClickListener(this, true));
		endButton.setOnClickListener(new TrimVideoTimeClickListener(this, false));
		okButton.setOnClickListener(new TrimVideoOkClickListener(this));
		okButton.setOnTouchListener(new TrimVideoOkTouchListener(this));
		backButton.setOnClickListener(new TrimVideoBackClickListener(this));
		backButton.setOnTouchListener(new TrimVideoBackTouchListener(this));
		// Called last, because it writes to the bar and to both buttons, which must exist by then.
		updateRangeDisplay();
	}

	// Shows the current range on the range bar and the start/end buttons
	final void updateRangeDisplay()
	{
		rangeSeekBar.setSelectedMinValue(startFrame);
		rangeSeekBar.setSelectedMaxValue(endFrame);
		// Elsewhere in the editor formatTime is given milliseconds, so these labels read the
		// fields as milliseconds.
		startButton.setText(Globals.formatTime(startFrame));
		endButton.setText(Globals.formatTime(endFrame));
	}
}
