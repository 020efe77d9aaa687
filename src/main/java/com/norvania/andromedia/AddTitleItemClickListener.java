/*
 * Adds a title from the dialog's text field: a non-empty entry becomes a new NE_TitleClipItemBase
 * in clip.sequenceData and a view in titleContainer tagged with its ID. An empty entry adds
 * nothing, and the dialog closes either way.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.EditText;

final class AddTitleItemClickListener implements View.OnClickListener {

	private final EditText text;
	final NE_TitleClip clip;
	AddTitleItemClickListener(NE_TitleClip titleClip, final EditText txt) {
		clip = titleClip;
		text = txt;
	}

	@Override
	public final void onClick(View v) {
		if (!text.getText().toString().equals("")) {

			NE_TitleClipItemBase titleItem = new NE_TitleClipItemBase();
			titleItem.ID = clip.sequenceData.getNewTitleItemID();
			titleItem.text = text.getText().toString();
			clip.sequenceData.titleItems.add(titleItem);
			NE_TitleClipItem item = new NE_TitleClipItem(clip, titleItem, text.getText().toString());
			item.setTag(titleItem.ID);
			clip.titleContainer.addView(item);
			item.removeButton.setOnClickListener(new NewTitleItemClickListener(this, item, titleItem));
			// Clearing the field leaves the shared dialog empty for the next entry.
			text.setText("");
		}  
		clip.addTextDialog.cancel();  
	}
}
