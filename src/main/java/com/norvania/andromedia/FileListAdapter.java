/*
 * Feeds NE_FileBrowser's list from a list of files held by reference. The caller says whether the
 * folder is the root. If it isn't, the caller must put the parent folder first, because position 0
 * is then always labelled "..".
 */
package com.norvania.andromedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * One row a file or folder. Below the root the first entry is the parent folder, shown as "..".
 */
public final class FileListAdapter extends BaseAdapter {
	private final ArrayList<File> files;
	private final boolean atRoot;
	private final LayoutInflater inflater;

	public FileListAdapter(Context context, ArrayList<File> files, boolean atRoot) {
		this.files = files;
		this.atRoot = atRoot;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return files.size();
	}

	public final Object getItem(int position) {
		return files.get(position);
	}

	public final long getItemId(int position) {
		// Row IDs are positions, so they change whenever the list is rebuilt.
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		// A recycled row keeps its view; the name is always set again below.
		if (view == null) {
			view = inflater.inflate(R.layout.filelistitem, null);
		}
		File file = files.get(position);
		TextView name = (TextView) view.findViewById(R.id.txtFileName);
		if (position == 0 && !atRoot) {
			name.setText("..");
		} else if (file.isDirectory()) {
			// A trailing slash marks a folder, as in "Music/"; a file shows its bare name.
			name.setText(file.getName() + "/");
		} else {
			name.setText(file.getName());
		}
		return view;
	}
}
