/*
 * Tests the trim screen NE_TrimVideo and the crop screen NE_VideoCrop, each opened from a button
 * on a single five-second sequence of project 0. Times are set either through the time dialog or
 * by dragging the range bar's thumbs, and crop rectangles by dragging on the picture in picture
 * coordinates. Results are read back after reloading the stored settings. Crops are also drawn
 * through VideoSequenceRenderer, so the frame colours show which part of the quartered test photo
 * was kept.
 */
package com.norvania.andromedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrimCropTest {

	private NE_VideoEditorWindow editor;

	@Before
	public void startMain() {
		Robolectric.buildActivity(Main.class).setup();
		Globals.addProject("Trim", 2, 0, 0, 0, 0);
	}

	// One 5 s sequence on the timeline; its button (cut or crop) opens the screen returned.
	private <T extends Activity> T open(NE_VideoSequenceBase.sequenceTypes type, String file, int button, Class<T> screen) {
		// The sequence covers source 0 to 5000 ms and is saved before the editor opens, so the
		// timeline loads it; the started screen is built from the editor's intent.
		NE_VideoSequenceBase s = new NE_VideoSequenceBase();
		s.sequenceType = type;
		s.sourcefileName = file;
		s.sourceEndFrame = 5000;
		s.duration = 5000;
		Globals.settings.projects.get(0).videoSequences.add(s);
		Globals.saveSettings();
		editor = Robolectric.buildActivity(NE_VideoEditorWindow.class,
			new Intent().putExtra("projectID", Globals.settings.projects.get(0).projectID)).setup().get();
		editor.sequenceLayout.getChildAt(0).findViewById(button).performClick();
		return Robolectric.buildActivity(screen, shadowOf(editor).getNextStartedActivity()).setup().get();
	}

	private NE_TrimVideo openTrim() {
		return open(NE_VideoSequenceBase.sequenceTypes.video,
			new File("src/test/resources/media/clip.mp4").getAbsolutePath(), R.id.btnCut, NE_TrimVideo.class);
	}

	/**
	 * Enters 0 minutes and the given seconds in the latest dialog, which the button must have
	 * opened.
	 */
	private static void setTime(View button, long seconds) {
		button.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.txtMin)).setText("0");
		((EditText)dialog.findViewById(R.id.txtSec)).setText(String.valueOf(seconds));
		dialog.findViewById(R.id.btnSetTime).performClick();
	}

	/**
	 * Sends down, move and up at 0, 10 and 20 ms; the move jumps straight to the end point.
	 */
	private static void drag(View v, float x1, float y1, float x2, float y2) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/**
	 * Reloads the settings and returns the first sequence of project 0 as it was stored.
	 */
	private static NE_VideoSequenceBase stored() {
		Globals.initSettings();
		return Globals.settings.projects.get(0).videoSequences.get(0);
	}

	@Test
	public void trimStoresTheRangeAndTheTimelineFollows() {
		NE_TrimVideo trim = openTrim();
		setTime(trim.startButton, 1);
		setTime(trim.endButton, 3);
		// An overflowing start time is refused, so the start stays at 00:01.
		setTime(trim.startButton, 99999999999L);
		assertEquals("00:01", trim.startButton.getText().toString());
		trim.okButton.performClick();
		assertTrue(trim.isFinishing());
		NE_VideoSequenceBase s = stored();
		// Seconds are stored as milliseconds, so 1 s and 3 s become 1000 and 3000, and the
		// timeline shows their 2 s difference.
		assertEquals(1000, s.sourceStartFrame);
		assertEquals(3000, s.sourceEndFrame);
		assertEquals("00:02", ((NE_VideoSequence)editor.sequenceLayout.getChildAt(0)).durationLabel.getText().toString());
	}

	@Test
	public void dragKeepsTheThumbsInOrderAndOnlyAnEndAfterTheStartIsStored() {
		NE_TrimVideo trim = openTrim();
		PCL_RangeSeekBar bar = trim.rangeSeekBar;
		float y = bar.getHeight() / 2f;
		assertEquals(5000, trim.totalDuration);
		// Dragging the end thumb from the right edge to the middle of the bar gives half of 5000
		// ms, which is 2500; 2.5 s is shown as 00:02.
		drag(bar, bar.getWidth(), y, bar.getWidth() / 2f, y);
		assertEquals(2500, trim.endFrame);
		assertEquals("00:02", trim.endButton.getText().toString());
		// the start thumb stops at the end thumb, and an empty range is refused
		drag(bar, 0, y, bar.getWidth(), y);
		assertEquals(2500, trim.startFrame);
		// Start and end are equal here, so OK leaves the screen open.
		trim.okButton.performClick();
		assertFalse(trim.isFinishing());
		// The start is still 2500 ms, so an end of 1000 ms comes before it and is refused with a
		// toast.
		setTime(trim.endButton, 1);
		trim.okButton.performClick();
		assertFalse(trim.isFinishing());
		assertEquals("The end must be after the start", ShadowToast.getTextOfLatestToast());
		// Back leaves without saving, so the full range from 0 to 5000 ms remains.
		trim.backButton.performClick();
		assertTrue(trim.isFinishing());
		NE_VideoSequenceBase s = stored();
		assertEquals(0, s.sourceStartFrame);
		assertEquals(5000, s.sourceEndFrame);
	}

	// 400 x 300 in quarters: red, green above blue, yellow.
	private static String photo() throws Exception {
		Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		Paint p = new Paint();
		int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
		for (int i = 0; i < 4; i++) {
			p.setColor(colours[i]);
			// For i from 0 to 3, i % 2 picks the column and i / 2 the row of 200 by 150 quarters;
			// for example i = 1 draws green at x 200 to 400, y 0 to 150.
			c.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, p);
		}
		// PNG keeps the drawn colours exact when the file is decoded again.
		File f = new File(Globals.storageDir, "quarters.png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f.getPath();
	}

	private NE_VideoCrop openCrop() throws Exception {
		return open(NE_VideoSequenceBase.sequenceTypes.photo, photo(), R.id.btnCrop, NE_VideoCrop.class);
	}

	private static void dragOnPicture(NE_VideoCrop crop, float... xy) {
		// The points are given in picture pixels, and displayMatrix maps them in place to view
		// coordinates before dragging from the first point to the second.
		crop.cropArea.displayMatrix.mapPoints(xy);
		drag(crop.cropArea, xy[0], xy[1], xy[2], xy[3]);
	}

	// The stored sequence drawn as the export does; the first and the last frame.
	private static Bitmap[] render() {
		// Renders onto a 320 by 240 frame; setup gets project 0, the canvas and the 320 by 240
		// sizes. The first draw is copied, then drawing repeats until finished, leaving the last
		// frame in frame.
		Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		VideoSequenceRenderer r = new VideoSequenceRenderer();
		r.setup(Globals.settings.projects.get(0), 0, 0, 320, 240, new Canvas(frame), 320, 240);
		r.draw();
		Bitmap first = frame.copy(frame.getConfig(), false);
		while (!r.finished)
			r.draw();
		r.release();
		return new Bitmap[] {first, frame};
	}

	private static void assertFilled(Bitmap frame, int colour) {
		// Checks four points near the corners and the centre; comparing hex strings makes a wrong
		// colour readable in the failure.
		for (int[] p : new int[][] {{1, 1}, {318, 1}, {160, 120}, {1, 238}, {318, 238}})
			assertEquals(Integer.toHexString(colour), Integer.toHexString(frame.getPixel(p[0], p[1])));
	}

	@Test
	public void cropDraggedOnThePhotoFillsTheFrame() throws Exception {
		NE_VideoCrop crop = openCrop();
		// Crop mode with one rectangle: 220,20 to 380,130 lies wholly inside the green quarter, so
		// X is stored as 220 and the height as 130 minus 20, which is 110, within one pixel after
		// mapping.
		crop.cropRadio.performClick();
		dragOnPicture(crop, 220, 20, 380, 130);
		crop.okButton.performClick();
		NE_VideoSequenceBase s = stored();
		assertEquals(NE_VideoSequenceBase.sequenceEffects.crop, s.sequenceEffect);
		assertEquals(220, s.cropEffectX, 1);
		assertEquals(110, s.cropEffectH, 1);
		assertFilled(render()[0], Color.GREEN);
	}

	@Test
	public void kenBurnsMovesFromTheStartRectangleToTheEndOne() throws Exception {
		NE_VideoCrop crop = openCrop();
		// Ken Burns takes a start rectangle in the red quarter and, once the end is selected, one
		// in the yellow quarter; the first frame must be all red and the last all yellow.
		crop.kenBurnsRadio.performClick();
		dragOnPicture(crop, 20, 20, 180, 130);
		crop.endRadio.performClick();
		dragOnPicture(crop, 220, 170, 380, 280);
		crop.okButton.performClick();
		assertEquals(NE_VideoSequenceBase.sequenceEffects.kenBurns, stored().sequenceEffect);
		Bitmap[] frames = render();
		assertFilled(frames[0], Color.RED);
		assertFilled(frames[1], Color.YELLOW);
	}
}
