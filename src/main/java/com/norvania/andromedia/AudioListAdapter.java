/*
 * Feeds NE_AudioPicker's list. Each row is inflated from the audio list item layout, filled from
 * the AudioItem at its position, tagged with that item and given the shared item listener. The
 * list is held by reference, so changes to it show once the adapter is notified.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row an audio file, showing its title and detail. A row's tag is its item, for the item
 * listener.
 */
public final class AudioListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<AudioItem> items;
	/**
	 * Null until setItemListener is called. getView sets the current value on each row it returns,
	 * recycled rows included.
	 */
	private View.OnClickListener itemListener;

	public AudioListAdapter(Context contextIn, ArrayList<AudioItem> itemsIn) {
		this.context = contextIn;
		this.items = itemsIn;
	}

	public final void setItemListener(View.OnClickListener listener) {
		itemListener = listener;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row IDs are the items' own IDs, not their positions.
		return items.get(position).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is; its text, tag and listener are all set again below,
		// so nothing from its previous item remains.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the layout root's own layout parameters are not applied.
			v = inflater.inflate(R.layout.audiolistitem, null);
		}
		final AudioItem item = items.get(position);
		((TextView)v.findViewById(R.id.txtAudioTitle)).setText(item.getTitle());
		((TextView)v.findViewById(R.id.txtAudioDetail)).setText(item.getDetail());
		v.setTag(item);
		v.setOnClickListener(itemListener);
		return v;
	}
}
