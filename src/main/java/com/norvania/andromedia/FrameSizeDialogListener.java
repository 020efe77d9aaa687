/*
 * Builds the frame size choices for the project dialog, dropping sizes above Globals.maxFrameSize.
 * It stores them in window.labels so FrameSizeSelectListener can read the shown label back by
 * index.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class FrameSizeDialogListener implements View.OnClickListener {
	final NE_ProjectWindow	window;
	
	FrameSizeDialogListener(NE_ProjectWindow window){ this.window= window; }
	
	public final void onClick(View v) {
		// only offer frame sizes up to the largest one allowed
		switch(Globals.maxFrameSize) {
			// Higher maxFrameSize values allow fewer sizes: 0 keeps all three, 1 keeps MD and SD,
			// and 2 keeps only SD.
			case 0:
				window.labels= (new CharSequence[] {"HD     (1280x720)","MD     (640x360)","SD     (360x240)"});
				break;
				
			case 1:
				window.labels= (new CharSequence[] {"MD     (640x360)","SD     (360x240)"});
				break;
				
			case 2:
				window.labels= (new CharSequence[] {"SD     (360x240)"});
				break;
				
			// Any other value leaves window.labels as it was before, and the dialog shows those
			// older labels.
			default:
				break;
		}
		AlertDialog.Builder builder= new AlertDialog.Builder(window);
		builder.setTitle("Project Format");
		builder.setItems(window.labels, new FrameSizeSelectListener(this));
		AlertDialog alert= builder.create();
		alert.show();
	}
}
