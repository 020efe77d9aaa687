/*
 * Opens the item menu for a tapped title item, storing its view and saved ID on the menu first so
 * the menu's actions know which item to act on.
 */
package com.norvania.andromedia;

import android.view.View;

final class TitleItemClickListener implements View.OnClickListener {

	private final NE_TitleClipItem item;
	private final NE_TitleClipItemBase base;
	final NE_TitleClip clip;
	TitleItemClickListener(NE_TitleClip titleClip, 
		final NE_TitleClipItem itemIn, 
		final NE_TitleClipItemBase baseIn) {
		clip = titleClip;
		item = itemIn;
		base = baseIn;
	}

	@Override
	public final void onClick(final View v) {
		clip.itemMenu.anchorItem = item;
		clip.itemMenu.itemId = base.ID;
		clip.itemMenu.show(v); 
	}
}
