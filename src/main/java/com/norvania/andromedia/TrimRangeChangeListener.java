/*
 * Copies the seek bar's new range into the trim state and sets trimLength to its span: min 1000
 * and max 4000 give 3000. It also marks the trim as changed so Done applies it.
 */
package com.norvania.andromedia;

final class TrimRangeChangeListener implements RangeChangeCallback {

	final TrimPreparedListener prepared;
	TrimRangeChangeListener(TrimPreparedListener listener) {
		prepared = listener;
	}

	@Override
	public final void onRangeChanged(final Object minValue, final Object maxValue){
		Long finalMin = (Long) minValue;
		Long finalMax = (Long) maxValue;
		prepared.trim.startFrame = finalMin;
		prepared.trim.endFrame = finalMax;	
		prepared.trim.trimLength = prepared.trim.endFrame - prepared.trim.startFrame;
		prepared.trim.hasChanges = true;
		NE_TrimAudio.updateRangeDisplay(prepared.trim);
	}
}
