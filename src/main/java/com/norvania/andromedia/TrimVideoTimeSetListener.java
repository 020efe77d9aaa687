/*
 * Reads NE_TrimVideo's minutes and seconds fields and stores the time in startFrame or endFrame,
 * whichever editingStart picks, as set by TrimVideoTimeClickListener.
 */
package com.norvania.andromedia;

import android.view.View;

final class TrimVideoTimeSetListener implements View.OnClickListener {

	final NE_TrimVideo trim;
	TrimVideoTimeSetListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final void onClick(final View v) {
		// Both fields must be filled, or the time is kept. A time past the clip's end is taken
		// as its end; 1 min 30 s gives 90000. Text that parseInt can't read keeps the time too.
		if (!trim.minutesField.getText().toString().equals("") &&
			!trim.secondsField.getText().toString().equals("")) {
			try {
				// Only the top is capped here; a start at or after the end is left to
				// TrimVideoOkClickListener, which refuses it.
				long time = Math.min(trim.totalDuration,
					Globals.toMillis(Integer.parseInt(trim.minutesField.getText().toString()),
						Integer.parseInt(trim.secondsField.getText().toString())));
				if (trim.editingStart) {
					trim.startFrame = time;
				}
				else {
					trim.endFrame = time;
				}
				trim.updateRangeDisplay();
			} catch (NumberFormatException e) { }
		}
		// Closes whether or not a time was taken.
		trim.timeDialog.cancel();
	}
}
