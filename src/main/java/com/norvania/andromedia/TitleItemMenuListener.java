/*
 * Carries out the title item menu's actions on the item and ID stored on clip.itemMenu: 0 removes
 * the item, 1 opens the shared add-text dialog to edit it, and 2 opens the style dialog. The
 * dialogs are reused, so new listeners holding the current item are attached each time.
 */
package com.norvania.andromedia;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

final class TitleItemMenuListener implements TitleItemMenuCallback {

	final NE_TitleClip clip;
	TitleItemMenuListener(NE_TitleClip titleClip) {
		clip = titleClip;
	}

	@Override
	public final void onMenuAction(final int action) {
		NE_TitleClipItem item = (NE_TitleClipItem)clip.itemMenu.anchorItem;
		int ID = clip.itemMenu.itemId;
		// base is looked up before the switch but is used only by action 2.
		NE_TitleClipItemBase base = clip.sequenceData.getTitleClipItemByID(ID);
		switch (action){
		case 0:
			// Removes the sequenceData entry with this ID, then its view.
			for (int x = 0; x < clip.sequenceData.titleItems.size(); x++){
				if (clip.sequenceData.titleItems.get(x).ID == ID) {
					clip.sequenceData.titleItems.remove(x);
				}
			}

		clip.titleContainer.removeView(item);
		break;
		case 1:
			EditText text = (EditText)clip.addTextDialog.findViewById(R.id.txtTitle);
			Button ok = (Button)clip.addTextDialog.findViewById(R.id.btnOk);
			Button cancel = (Button)clip.addTextDialog.findViewById(R.id.btnCancel);
			text.setText(item.titleText.getText().toString());
			// The OK listener is replaced on each edit so that it holds this item and ID.
			ok.setOnClickListener(new EditTitleOkListener(this, ID, text, item));
			cancel.setOnClickListener(new EditTitleCancelListener(this));
			clip.addTextDialog.show();
		break;
		case 2:
			SeekBar prg = (SeekBar)clip.textStyleDialog.findViewById(R.id.prgTextSize);
			ImageView colorPreview = (ImageView)clip.textStyleDialog.findViewById(R.id.imgTextColor);
			CheckBox chBold = (CheckBox)clip.textStyleDialog.findViewById(R.id.chBold);
			CheckBox ckItalic = (CheckBox)clip.textStyleDialog.findViewById(R.id.chItalic);
			Button txtOk = (Button)clip.textStyleDialog.findViewById(R.id.btnOk);
			// Size is stored as progress plus 10, so a size of 24 sets progress 14;
			// TextStyleOkListener adds the 10 back.
			prg.setProgress(base.textSize - 10);
			colorPreview.setBackgroundColor(base.textColor);
			chBold.setChecked(base.textBold);
			ckItalic.setChecked(base.textItalic);
			// Seeding selectedTextColor with the item's color means pressing OK without picking a
			// color keeps the current one.
			clip.selectedTextColor = base.textColor;
			colorPreview.setOnClickListener(new TextColorClickListener(this, colorPreview));
			txtOk.setOnClickListener(new TextStyleOkListener(this, base, prg, chBold, ckItalic, item));	
			clip.textStyleDialog.show();
		break;
		}
	}	
}
