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
		
		// Both fields must be non-empty, or the duration is kept. Text that parseInt can't read,
		// such as a number past the int range, keeps it too.
		if (!minutesField.getText().toString().equals("") && 
			!secondsField.getText().toString().equals("")) {
			try {
				long duration = 
				Globals.toMillis(Integer.parseInt(minutesField.getText().toString()), 
					Integer.parseInt(secondsField.getText().toString()));
				clip.sequenceData.duration = duration;
			} catch (NumberFormatException e) { }
		}
		
		// The dialog closes whether or not the duration was set.
		clip.setDurationDialog.cancel();
	} 
}
