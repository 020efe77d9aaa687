/*
 * Handles the three buttons of the rating dialog shown from Main and saves the settings after any
 * of them.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateDialogListener implements DialogInterface.OnClickListener {
	final Main main;

	RateDialogListener(Main main) {
		this.main = main;
	}

	/**
	 * Yes opens the app's market page and Never Ask Again stops the question; both mark the app
	 * rated. No leaves it to ask again.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Globals.settings.rated = true;
			// The market URI carries this app's own package name, so the store opens this app's
			// page.
			main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())));
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			Globals.settings.rated = true;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
		// Runs after every button, No included.
		Globals.saveSettings();
	}
}
