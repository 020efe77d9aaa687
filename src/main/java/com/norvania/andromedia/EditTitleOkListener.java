/*
 * Applies an edited title. The sequenceData entry whose ID matches gets the dialog's text and the
 * item's view shows it, then the shared add-text dialog is cleared and closed.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.EditText;

final class EditTitleOkListener implements View.OnClickListener {
	private final int id;
	private final EditText text;
	private final NE_TitleClipItem item;
	final TitleItemMenuListener parent;
	EditTitleOkListener(TitleItemMenuListener menuListener, 
		final int tID, 
		final EditText txt, 
		final NE_TitleClipItem itemIn) {
		parent = menuListener;
		id = tID;
		text = txt;
		item = itemIn;
	}

	@Override
	public final void onClick(final View v) {
		// Every entry with a matching ID is updated, not only the first.
		for (int m = 0; m < parent.clip.sequenceData.titleItems.size(); m++){
			if (parent.clip.sequenceData.titleItems.get(m).ID == id) {
				parent.clip.sequenceData.titleItems.get(m).text = text.getText().toString();
			}
		}			

		if (!item.titleText.getText().toString().equals("")){
			item.titleText.setText(text.getText().toString());
		}

		text.setText("");
		parent.clip.addTextDialog.cancel();

	}
}
