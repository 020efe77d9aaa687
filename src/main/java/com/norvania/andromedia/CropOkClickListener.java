/*
 * OK button of NE_VideoCrop. It chooses the sequence's effect from the checked radio button and
 * copies all three rectangles from the crop view into the sequence as picture-pixel position and
 * size. It then saves settings and closes.
 */
package com.norvania.andromedia;

import android.graphics.Rect;
import android.view.View;

final class CropOkClickListener implements View.OnClickListener {

	final NE_VideoCrop window;
	CropOkClickListener(NE_VideoCrop crop) {
		window = crop;
	}

	@Override
	public final void onClick(final View v) {
		NE_VideoSequenceBase sequence = window.sequence;
		// Crop is tested first, then Ken Burns. If neither is checked, the effect is fitframe.
		if (window.cropRadio.isChecked()) {
			sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.crop;
		}
		else if (window.kenBurnsRadio.isChecked()) {
			sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.kenBurns;
		}
		else {
			sequence.sequenceEffect = NE_VideoSequenceBase.sequenceEffects.fitframe;
		}
		// All three rectangles are kept, so a later switch of effect starts from them.
		Rect rect = window.cropArea.rects[0];
		// Each rectangle is stored as left, top, width and height. A rectangle from (100, 50) to
		// (300, 200) is saved as X 100, Y 50, W 200, H 150.
		sequence.cropEffectX = rect.left;
		sequence.cropEffectY = rect.top;
		sequence.cropEffectW = rect.width();
		sequence.cropEffectH = rect.height();
		rect = window.cropArea.rects[1];
		sequence.kenBurnsEffectStartX = rect.left;
		sequence.kenBurnsEffectStartY = rect.top;
		sequence.kenBurnsEffectStartW = rect.width();
		sequence.kenBurnsEffectStartH = rect.height();
		rect = window.cropArea.rects[2];
		sequence.kenBurnsEffectEndX = rect.left;
		sequence.kenBurnsEffectEndY = rect.top;
		sequence.kenBurnsEffectEndW = rect.width();
		sequence.kenBurnsEffectEndH = rect.height();
		// Settings are saved only here; the back button leaves them untouched.
		Globals.saveSettings();
		window.finish();
	}
}
