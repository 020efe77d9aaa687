/*
 * Implemented by TrimVideoRangeListener, which casts both values back to Long.
 */
package com.norvania.andromedia;

/**
 * Called by PCL_RangeSeekBar while a thumb is dragged; both values are Long.
 */
public interface RangeChangeCallback {

	void onRangeChanged(Object minValue, Object maxValue);
}
