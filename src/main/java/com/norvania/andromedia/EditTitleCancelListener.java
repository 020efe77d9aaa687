package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the title dialog; the item's text and sequenceData stay unchanged.
 */
final class EditTitleCancelListener implements View.OnClickListener {

	final TitleItemMenuListener parent;
	EditTitleCancelListener(TitleItemMenuListener menuListener) {
		parent = menuListener;
	}

	@Override
	public final void onClick(final View v) {
		parent.clip.addTextDialog.cancel();
	}
}
