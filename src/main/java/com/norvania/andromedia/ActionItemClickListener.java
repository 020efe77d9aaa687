/*
 * ActionMenu.createActionList creates one of these for each row with the row's position. The popup
 * is dismissed before the callback runs. The menu's listener is read only at tap time, so it must
 * be set by then.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * Closes the menu, then hands the tapped row's index to the menu's callback.
 */
final class ActionItemClickListener implements View.OnClickListener {

	final ActionMenu menu;
	private final int index;
	ActionItemClickListener(ActionMenu menuIn, final int indexIn) {
		menu = menuIn;
		index = indexIn;
	}

	@Override
	public final void onClick(final View v) {
		menu.dismiss();
		menu.listener.onMenuAction(index);
	}
}
