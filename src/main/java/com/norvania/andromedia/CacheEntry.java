/*
 * Pairs a sequence ID with its cached bitmap and the BitmapCache that created it.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;

public final class CacheEntry {
	final BitmapCache cache;

	protected CacheEntry(BitmapCache cache, int sequenceId, Bitmap bitmap) {
		this.cache = cache;
		this.sequenceId = sequenceId;
		this.bitmap = bitmap;
	}

	public int sequenceId;
	public Bitmap bitmap;
}
