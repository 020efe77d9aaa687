/*
 * AudioListAdapter sets this on every row. The row's tag holds its AudioItem, which is passed on
 * to NE_AudioPicker.playItem.
 */
package com.norvania.andromedia;

import android.view.View;

/**
 * A tap on a row plays its item.
 */
final class AudioItemSelectListener implements View.OnClickListener {
	final NE_AudioPicker picker;

	AudioItemSelectListener(NE_AudioPicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {
		NE_AudioPicker.playItem(picker, (AudioItem)v.getTag());
	}
}
