/*
 * Selects the tapped row's transition from its tag, then refreshes the adapter so getView moves
 * the highlight and tick. A row with no tag does nothing.
 */
package com.norvania.andromedia;

import android.view.View;

final class TransitionRowClickListener implements View.OnClickListener {

	final TransitionListAdapter adapter;
	TransitionRowClickListener(TransitionListAdapter listAdapter) {
		adapter = listAdapter;
	}

	@Override
	public final void onClick(final View v) {
		TransitionItem item = (TransitionItem)v.getTag();
		if (item != null) {
			adapter.selectedId = item.getId();
			adapter.notifyDataSetChanged();
		}
	}
}
