/*
 * Backs the transition list. Each row shows the icon for its item's ID, the item's name, and a
 * checkbox that is ticked only on the row whose ID equals selectedId. Rows are tagged with their
 * item and get a TransitionRowClickListener, which updates selectedId and refreshes the list, so
 * the highlight moves with each tap.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class TransitionListAdapter extends BaseAdapter {

	private TransitionItem current = null;
	/**
	 * getItemId and getView cast each entry to TransitionItem.
	 */
	public ArrayList items;
	public int selectedId;
	private Context context;

	@Override
	public final Object getItem(int position) {
		return (items == null) ? null : items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		TransitionItem item = (TransitionItem)items.get(position);
		return item.getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// An ID outside 0 to 5 sets no icon, so a recycled row would keep the icon of the item it
		// last showed.
		View v = convertView; 
		if (v == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.transitionlistitem, null);
		}

		if (this.items != null) {
			current = (TransitionItem)items.get(position);
			ImageView icon = (ImageView)v.findViewById(R.id.imgTransIcn);
			switch (current.getId()) {
			case 0:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_00icn));
			break;
			case 1:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_01icn));
			break;
			case 2:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_02icn));
			break;
			case 3:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_03icn));
			break;
			case 4:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_04icn));
			break;
			case 5:
			icon.setImageDrawable(context.getResources().getDrawable(R.drawable.trans_05icn));
			break;
			}
			TextView txt = (TextView)v.findViewById(R.id.txtTransition);
			txt.setText(current.getName());
			CheckBox selectBox = (CheckBox)v.findViewById(R.id.chSelect);
			// The box is cleared first because the row may be recycled; only the selected row
			// ticks it again.
			selectBox.setChecked(false); 
			v.setTag(current);
			v.setOnClickListener(new TransitionRowClickListener(this));
			
			// The background is set in both branches so a recycled row loses any old highlight.
			if (current.getId() == selectedId) {
				v.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.list_selector_background));
				selectBox.setChecked(true);
			}
			else {
				v.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		return v;
	}

	@Override
	public final int getCount() {
		return (items != null) ? items.size() : 0;
	}

	public TransitionListAdapter(Context contextIn, ArrayList itemsIn) {
		this.context = contextIn;
		this.items = itemsIn;
	}
}
