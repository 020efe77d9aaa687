/*
 * Handles the title background choice. Option 0 opens a color picker that starts at the saved
 * background color. Option 1 launches NE_FileBrowser with browseType 3 for a result under request
 * code 1.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;
import android.content.Intent;

final class TitleBackgroundDialogListener implements DialogInterface.OnClickListener {

	final NE_TitleClip clip;
	TitleBackgroundDialogListener(NE_TitleClip titleClip) {
		clip = titleClip;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0: 
			ColorPickListener listener = new TitleBackgroundColorListener(this);
			ColorPickerDialog cor = new ColorPickerDialog
			(clip, clip.sequenceData.titeBGColor, listener);
			cor.dialog.show();
		break;
		case 1: 
			Intent browseInt = new Intent(clip, NE_FileBrowser.class);
			browseInt.putExtra("browseType", 3); 
			clip.startActivityForResult(browseInt, 1);
		break;
		}
	}
}
