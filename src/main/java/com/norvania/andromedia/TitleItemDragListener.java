/*
 * Lets a title item be dragged inside its RelativeLayout by moving its margins on each move event.
 * The final position and size are written to the saved item when the finger lifts.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class TitleItemDragListener implements View.OnTouchListener {

	private final NE_TitleClipItemBase base;
	final NE_TitleClipItem item;
	TitleItemDragListener(final NE_TitleClipItem itemIn, final NE_TitleClipItemBase baseIn) {
		item = itemIn;
		base = baseIn;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// dragState: 0 while the item is being dragged, 1 once it has been released
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			item.dragState = 0;
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (item.dragState == 0) { 
				RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) item.getLayoutParams();
				int left = parms.leftMargin;
				int top = parms.topMargin;
				// Margins shift by the touch offset minus half the item's size, so the item's
				// centre follows the finger: left 100, touch x 80 and width 60 give a new left of
				// 100 + 80 - 30 = 150.
				parms.setMargins(Math.round(left + event.getX() - (item.getWidth() / 2)),
					Math.round(top + event.getY() - (item.getHeight() / 2)), 0, 0);
				item.setLayoutParams(parms);
				item.invalidate();
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP) {
			RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) item.getLayoutParams();
			// Position is saved only on release, so sequenceData holds the last drop point.
			base.itemX = parms.leftMargin;
			base.itemY = parms.topMargin;
			base.itemW = item.getWidth();
			base.itemH = item.getHeight();
			item.dragState = 1;
		}	
		return true;
	}
}
