/*
 * Builds a drop-down popup whose rows are the added ActionItems. Callers add items, call
 * createActionList once all are in, set the callback, then show the popup under an anchor view.
 * Each row's listener dismisses the popup and passes the row's index to the callback. Items added
 * after createActionList appear only when it runs again, which replaces the whole content.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Popup list of actions shown below a title item's menu button. The click listeners set
 * anchorItem and itemId before show, and the callback reads them to find the item an action
 * targets.
 */
public final class ActionMenu extends PopupWindow {

	private final Context context;
	private final ArrayList<ActionItem> actionItems;
	/**
	 * ActionItemClickListener reads this at tap time, so it must be set before any row can be
	 * tapped.
	 */
	TitleItemMenuCallback listener;
	public View anchorItem;
	public int itemId;

	public ActionMenu(Context contextIn) {
		super(contextIn);
		context = contextIn;
		actionItems = new ArrayList<ActionItem>();
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background and focus, a tap outside the list closes it.
		setBackgroundDrawable(new ColorDrawable(0xFF303030));
		setFocusable(true);
	}

	public final void addActionItem(ActionItem item) {
		actionItems.add(item);
	}

	/**
	 * One row an item, icon then title, in the order they were added; the row's index is the
	 * action the callback gets.
	 */
	public final void createActionList() {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		// The index i here is what the callback receives, so the callback must map indices in the
		// order the items were added.
		for (int i = 0; i < actionItems.size(); i++) {
			TextView row = new TextView(context);
			row.setText(actionItems.get(i).title);
			row.setTextColor(Color.WHITE);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setCompoundDrawablesWithIntrinsicBounds(actionItems.get(i).icon, null, null, null);
			row.setCompoundDrawablePadding(8);
			// These paddings and the drawable gap are raw pixels, not scaled by screen density.
			row.setPadding(8, 4, 16, 4);
			row.setOnClickListener(new ActionItemClickListener(this, i));
			list.addView(row);
		}
		setContentView(list);
	}

	public final void setOnActionItemClickListener(TitleItemMenuCallback listenerIn) {
		listener = listenerIn;
	}

	/**
	 * The list drops from the anchor's lower edge. createActionList must have run first so the
	 * popup has content to show.
	 */
	public final void show(View anchor) {
		showAsDropDown(anchor);
	}
}
