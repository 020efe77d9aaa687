/*
 * Passes a PCL_RangeSeekBar's drags into the startFrame and endFrame of NE_TrimVideo.
 */
package com.norvania.andromedia;

final class TrimVideoRangeListener implements RangeChangeCallback {

	final NE_TrimVideo trim;
	TrimVideoRangeListener(NE_TrimVideo video) {
		trim = video;
	}

	@Override
	public final void onRangeChanged(final Object minValue, final Object maxValue) {
		// The bar reports Long values in milliseconds of the source.
		trim.startFrame = (Long) minValue;
		trim.endFrame = (Long) maxValue;
		// The display is refreshed for every move the bar reports.
		trim.updateRangeDisplay();
	}
}
