/*
 * showDialog fills NE_TrimAudio's shared trimDialog from startFrame or endFrame and binds new
 * listeners to its buttons. onClick then parses the two fields, checks the new time against the
 * other end and the clip, and refreshes the screen. A new listener is made every time the dialog
 * opens, so forStart and the fields always belong to the latest opening.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.EditText;

/**
 * Sets the range's start or end from the min:sec dialog. The start stays below the end and at 0
 * or more, the end above the start and within the clip; another time, or an empty field, keeps
 * the range, as does text that parseInt can't read. The dialog closes either way.
 */
final class TrimTimeSetListener implements View.OnClickListener {

	final NE_TrimAudio trim;
	/**
	 * true when the dialog edits the start, false when it edits the end.
	 */
	private final boolean forStart;
	private final EditText minutesField;
	private final EditText secondsField;
	TrimTimeSetListener(NE_TrimAudio audio, boolean start, EditText minutes, EditText seconds) {
		trim = audio;
		forStart = start;
		minutesField = minutes;
		secondsField = seconds;
	}

	// Shows the dialog with the current start or end filled in
	static void showDialog(NE_TrimAudio audio, boolean start) {
		final EditText minutes = (EditText)audio.trimDialog.findViewById(R.id.txtMin);
		final EditText seconds = (EditText)audio.trimDialog.findViewById(R.id.txtSec);
		final long time = start ? audio.startFrame : audio.endFrame;
		// Times are in milliseconds: 125000 shows as 2 minutes and 5 seconds.
		minutes.setText(Long.toString(time / 60000));
		seconds.setText(Long.toString((time / 1000) % 60));
		audio.trimDialog.setTitle(start ? "Start" : "End");
		// Replacing both click listeners at each opening drops those bound at an earlier one.
		audio.trimDialog.findViewById(R.id.btnSetTime).setOnClickListener(new TrimTimeSetListener(audio, start, minutes, seconds));
		audio.trimDialog.findViewById(R.id.btnCancel).setOnClickListener(new TrimTimeCancelListener(audio));
		audio.trimDialog.show();
	}

	@Override
	public final void onClick(final View v) {
		if (!minutesField.getText().toString().equals("") && 
			!secondsField.getText().toString().equals("")) {
			try {
				// Globals.toMillis gives milliseconds, the unit of startFrame, endFrame and
				// totalDuration.
				final long time = Globals.toMillis(Integer.parseInt(minutesField.getText().toString()), 
					Integer.parseInt(secondsField.getText().toString()));
				boolean valid;
				if (forStart) {
					// Example: with the end at 60000, a start of 1 min is refused because it is
					// not below the end.
					valid = time >= 0 && time < trim.endFrame;
					if (valid) { trim.startFrame = time; }
				} else {
					valid = time > trim.startFrame && time <= trim.totalDuration;
					if (valid) { trim.endFrame = time; }
				}
				if (valid) {
					// trimLength is worked out again only after a valid change.
					trim.trimLength = trim.endFrame - trim.startFrame;
					trim.hasChanges = true;
					NE_TrimAudio.updateRangeDisplay(trim);
				}
			} catch (NumberFormatException e) { }
		}
		trim.trimDialog.cancel();
	}
}
