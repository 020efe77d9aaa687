/*
 * Activity that edits one sequence's crop and Ken Burns rectangles over a picture of its source.
 * onCreate loads the picture, copies the stored rectangles into CropAreaView.rects (0 crop, 1 Ken
 * Burns start, 2 Ken Burns end) and checks the radio button for the stored effect. It then calls
 * updateMode to choose which rectangle the view edits, and CropModeChangeListener runs it again
 * when either radio group changes. The OK and back listeners then store the result or leave.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Chooses how a sequence's picture fills the frame: whole (fit frame), one rectangle of it
 * (crop), or a move from a start rectangle to an end one (Ken Burns). The rectangles are set on
 * the picture; nothing is stored until OK.
 */
public class NE_VideoCrop extends Activity {

	private Bundle extras;
	int sequenceIndex;
	NE_VideoSequenceBase sequence;
	CropAreaView cropArea;
	RadioButton fitFrameRadio;
	RadioButton cropRadio;
	RadioButton kenBurnsRadio;
	RadioButton startRadio;
	RadioButton endRadio;
	ImageButton okButton;
	ImageButton backButton;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocrop);
		extras = getIntent().getExtras();
		sequenceIndex = extras.getInt("sequenceIndex");
		sequence = Globals.currentProject.videoSequences.get(sequenceIndex);
		// loadPicture reads sequence, so sequence has to be assigned before this line.
		cropArea = new CropAreaView(this, loadPicture());
		// A rectangle never set stays the whole picture.
		setRect(cropArea.rects[0], sequence.cropEffectX, sequence.cropEffectY, sequence.cropEffectW, sequence.cropEffectH);
		setRect(cropArea.rects[1], sequence.kenBurnsEffectStartX, sequence.kenBurnsEffectStartY, sequence.kenBurnsEffectStartW, sequence.kenBurnsEffectStartH);
		setRect(cropArea.rects[2], sequence.kenBurnsEffectEndX, sequence.kenBurnsEffectEndY, sequence.kenBurnsEffectEndW, sequence.kenBurnsEffectEndH);
		((FrameLayout)findViewById(R.id.cropLayout)).addView(cropArea);
		fitFrameRadio = (RadioButton)findViewById(R.id.rdFitFrame);
		cropRadio = (RadioButton)findViewById(R.id.rdCrop);
		kenBurnsRadio = (RadioButton)findViewById(R.id.rdKenBurns);
		startRadio = (RadioButton)findViewById(R.id.rdStart);
		endRadio = (RadioButton)findViewById(R.id.rdEnd);
		switch (sequence.sequenceEffect)
		{
		case crop:
			cropRadio.setChecked(true);
			break;
		case kenBurns:
			kenBurnsRadio.setChecked(true);
			break;
		// fitframe lands here, so every stored effect leaves exactly one effect radio checked
		// before updateMode reads them.
		default:
			fitFrameRadio.setChecked(true);
			break;
		}
		// The listeners are attached only after this, so the setChecked calls above fire no
		// callback and the mode is applied here directly.
		updateMode();
		CropModeChangeListener modeListener = new CropModeChangeListener(this);
		((RadioGroup)findViewById(R.id.grpEffect)).setOnCheckedChangeListener(modeListener);
		((RadioGroup)findViewById(R.id.grpKenBurns)).setOnCheckedChangeListener(modeListener);
		okButton = (ImageButton)findViewById(R.id.btnOk);
		backButton = (ImageButton)findViewById(R.id.btnBack);
		okButton.setOnClickListener(new CropOkClickListener(this));
		okButton.setOnTouchListener(new CropOkTouchListener(this));
		backButton.setOnClickListener(new CropBackClickListener(this));
		backButton.setOnTouchListener(new CropBackTouchListener(this));
	}

	/**
	 * The picture in the pixels VideoSequenceRenderer draws, so that the rectangles fit it: a
	 * photo decoded with the same sample size, a video frame at the project's render size. A
	 * photo that can't be read is the no-media picture at that size, as in the renderer.
	 */
	final Bitmap loadPicture()
	{
		// Element 0 is the width and element 1 the height of the rendered frame; both loaded
		// pictures are scaled to it.
		int[] frameSize = Globals.currentProject.getProjectFrameSize();
		Bitmap picture = null;
		if (sequence.sequenceType.toString().equals("photo")) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass decodes only the bounds, so outWidth and outHeight are known without
			// allocating pixels.
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			BitmapFactory.decodeFile(sequence.sourcefileName, options);
			options.inJustDecodeBounds = false;
			// Set between the passes because it needs the bounds from the first pass and only
			// affects the second.
			options.inSampleSize = Globals.calculateSampleSize(options.outWidth, options.outHeight);
			picture = BitmapFactory.decodeFile(sequence.sourcefileName, options);
			if (picture == null) {
				// decodeFile returns null for a missing or unreadable file; the fallback is scaled
				// to the frame so the rectangles still have a picture under them.
				picture = Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), frameSize[0], frameSize[1], false);
			}
		}
		else {
			// Every type other than photo takes this branch and gets the frame at
			// sourceStartFrame, the start of the used range.
			picture = Globals.getScaledVideoFrame(sequence.sourcefileName, sequence.sourceStartFrame, frameSize[0], frameSize[1]);
		}
		return picture;
	}

	/**
	 * Leaves rect untouched when either size is 0 or less, which is how a stored rectangle that
	 * was never set (all fields 0) is recognised.
	 */
	private static void setRect(Rect rect, int x, int y, int w, int h)
	{
		if (w > 0 && h > 0) {
			rect.set(x, y, x + w, y + h);
		}
	}

	// Crop edits its rectangle, Ken Burns the start or the end one, fit frame none.
	final void updateMode()
	{
		if (cropRadio.isChecked()) {
			// editing indexes rects: 0 is the crop, 1 the Ken Burns start, 2 its end, and -1 means
			// none.
			cropArea.editing = 0;
		}
		else if (kenBurnsRadio.isChecked()) {
			cropArea.editing = startRadio.isChecked() ? 1 : 2;
		}
		else {
			cropArea.editing = -1;
		}
		// The start and end choice only matters for Ken Burns, so otherwise it is disabled but
		// keeps its checked state.
		startRadio.setEnabled(kenBurnsRadio.isChecked());
		endRadio.setEnabled(kenBurnsRadio.isChecked());
		// Redraws so the outline shown follows the new editing index.
		cropArea.invalidate();
	}
}
