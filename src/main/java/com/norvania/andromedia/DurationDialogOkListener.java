package com.norvania.andromedia;

import android.view.View;
import android.widget.TextView;

final class DurationDialogOkListener implements View.OnClickListener {

	private final TextView secondsField;
	private final TextView minutesField;
	final NE_TitleClip clip;
	DurationDialogOkListener(NE_TitleClip titleClip, final TextView mTextView, final TextView sTextView) {
		clip = titleClip;
		minutesField = mTextView;
		secondsField = sTextView;
	} 

	@Override
	public final void onClick(final View v) {
		
		// Both fields must be non-empty, or the duration is kept. Non-numeric text makes parseInt
		// throw NumberFormatException.
		if (!minutesField.getText().toString().equals("") && 
			!secondsField.getText().toString().equals("")) {
			long duration = 
			Globals.toMillis(Integer.parseInt(minutesField.getText().toString()), 
				Integer.parseInt(secondsField.getText().toString()));
			clip.sequenceData.duration = duration;
		}
		
		// The dialog closes whether or not the duration was set.
		clip.setDurationDialog.cancel();
	} 
}
