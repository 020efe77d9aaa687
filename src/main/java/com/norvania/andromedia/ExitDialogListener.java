/*
 * Handles the exit confirmation on Main. Only the positive button finishes the activity; any other
 * button does nothing beyond closing the dialog.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final Main main;

	ExitDialogListener(Main main) {
		this.main = main;
	}

	/**
	 * Yes closes the project list; No leaves it open.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			main.finish();
		}
	}
}
