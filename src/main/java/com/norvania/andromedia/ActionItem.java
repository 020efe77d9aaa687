/*
 * Plain holder whose fields ActionMenu.createActionList copies into a row when it builds the list,
 * so later changes don't show until the list is rebuilt.
 */
package com.norvania.andromedia;

import android.graphics.drawable.Drawable;

/**
 * Title and icon of one row of an ActionMenu.
 */
public final class ActionItem {

	String title;
	Drawable icon;

	public final void setTitle(String titleIn) {
		title = titleIn;
	}

	public final void setIcon(Drawable iconIn) {
		icon = iconIn;
	}
}
