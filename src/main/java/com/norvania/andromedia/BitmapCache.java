/*
 * Keeps one bitmap per sequence ID in a list searched linearly. putBitmap ignores an ID that is
 * already present, so the first bitmap stored for an ID stays until its entry is removed from
 * entries directly, as the delete flow does.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class BitmapCache {

	public ArrayList<CacheEntry> entries;

	protected BitmapCache() {
		entries = new ArrayList<CacheEntry>();
	}

	public void putBitmap(int sequenceID, Bitmap bitmap) {
		boolean exists = false;
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).sequenceId == sequenceID) {
				exists = true;
			}
		}
		if (!exists) {
			CacheEntry ce = new CacheEntry(this, sequenceID, bitmap);
			entries.add(ce);
		}
	}

	public Bitmap getBitmap(int sequenceID) {
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i).sequenceId == sequenceID) {
				return entries.get(i).bitmap;
			}
		}
		return null;
	}

}
