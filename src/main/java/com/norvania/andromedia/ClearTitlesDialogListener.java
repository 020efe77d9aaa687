package com.norvania.andromedia;

import android.content.DialogInterface;

final class ClearTitlesDialogListener implements DialogInterface.OnClickListener {

	final NE_TitleClip clip;
	ClearTitlesDialogListener(NE_TitleClip titleClip) {
		clip = titleClip;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which){
		case DialogInterface.BUTTON_POSITIVE:
			// Saved items and their views are cleared together so sequenceData and the layout stay in
			// step. Negative does nothing.
			clip.sequenceData.titleItems.clear();
			clip.titleContainer.removeAllViews();
		break;

		case DialogInterface.BUTTON_NEGATIVE:
		break;
		}
	}
}
