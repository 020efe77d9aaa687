/*
 * Opens the title item menu at the clicked view, first storing which item view and saved item ID
 * the menu's actions should apply to.
 */
package com.norvania.andromedia;

import android.view.View;

final class NewTitleItemClickListener implements View.OnClickListener {

	final AddTitleItemClickListener parent;
	private final NE_TitleClipItemBase base;
	private final NE_TitleClipItem item;
	NewTitleItemClickListener(AddTitleItemClickListener parentIn, 
		final NE_TitleClipItem itemIn,
		final NE_TitleClipItemBase baseIn) {
		parent = parentIn;
		item = itemIn;
		base = baseIn;
	}

	@Override
	public final void onClick(final View v) {
		parent.clip.itemMenu.anchorItem = item;
		parent.clip.itemMenu.itemId = base.ID;
		parent.clip.itemMenu.show(v);
	}
}
