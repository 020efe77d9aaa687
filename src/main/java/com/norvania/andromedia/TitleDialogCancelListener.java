/*
 * Closes the shared add-text dialog without adding or changing any title item.
 */
package com.norvania.andromedia;

import android.view.View;

final class TitleDialogCancelListener implements View.OnClickListener {

	final NE_TitleClip clip;
	TitleDialogCancelListener(NE_TitleClip titleClip) {
		clip = titleClip;
	}

	@Override
	public final void onClick(final View v) {
		clip.addTextDialog.cancel();
	}
}
