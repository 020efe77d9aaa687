/*
 * Drives the title screen NE_TitleClip through its menu, item popup, dialogs and touch drags, then
 * reloads the settings from storage to check what was kept. A new title is built in mode 0 and
 * placed on the timeline, then reopened in mode 1 to edit it. The second test shows that edits
 * stay inside the screen until save and are dropped on cancel. The editor field holds the timeline
 * screen opened last, whose strip and duration labels are checked after each save.
 */
package com.norvania.andromedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TitleClipTest {

	private NE_VideoEditorWindow editor;

	/**
	 * Every test starts with Main set up and one new project, which is project 0.
	 */
	@Before
	public void startMain() {
		Robolectric.buildActivity(Main.class).setup();
		Globals.addProject("Titles", 2, 0, 0, 0, 0);
	}

	/**
	 * Builds the timeline screen for project 0 again; calling it after a save shows the timeline
	 * as it looks when opened anew.
	 */
	private void showEditor() {
		editor = Robolectric.buildActivity(NE_VideoEditorWindow.class,
			new Intent().putExtra("projectID", Globals.settings.projects.get(0).projectID)).setup().get();
	}

	/**
	 * Mode, insert index and sequence index all travel in the intent. As the tests use them, mode
	 * 0 creates a title and mode 1 edits sequence 0.
	 */
	private NE_TitleClip openTitle(int mode) {
		Intent i = new Intent().putExtra("mode", mode).putExtra("addStartIndex", 0).putExtra("sequenceIndex", 0);
		return Robolectric.buildActivity(NE_TitleClip.class, i).setup().get();
	}

	/**
	 * Fills in and confirms the text dialog, which is used both to add an item and to edit one.
	 */
	private static void enterText(NE_TitleClip clip, String text) {
		((EditText)clip.addTextDialog.findViewById(R.id.txtTitle)).setText(text);
		clip.addTextDialog.findViewById(R.id.btnOk).performClick();
	}

	private static void addText(NE_TitleClip clip, String text) {
		shadowOf(clip).clickMenuItem(R.id.mnuAddItem);
		enterText(clip, text);
	}

	/**
	 * The item's remove button opens the popup; action is the index of the popup's child view,
	 * where 0 removes, 1 edits the text and 2 opens the style dialog. The popup must be closed
	 * after the click.
	 */
	private static void itemMenu(NE_TitleClip clip, NE_TitleClipItem item, int action) {
		item.removeButton.performClick();
		assertTrue(clip.itemMenu.isShowing());
		((ViewGroup)clip.itemMenu.getContentView()).getChildAt(action).performClick();
		assertFalse(clip.itemMenu.isShowing());
	}

	/**
	 * Searches the view tree depth first for a view whose GradientDrawable background has the
	 * given colour, and returns null when none matches.
	 */
	private static View swatch(View v, int color) {
		if (v.getBackground() instanceof GradientDrawable
			&& ((GradientDrawable)v.getBackground()).getColor().getDefaultColor() == color)
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup)v).getChildCount(); i++) {
			View s = swatch(((ViewGroup)v).getChildAt(i), color);
			if (s != null)
				return s;
		}
		return null;
	}

	/**
	 * The latest dialog must be the colour picker; clicking the matching swatch has to close it.
	 */
	private static void pick(int color) {
		Dialog picker = ShadowDialog.getLatestDialog();
		swatch(picker.getWindow().getDecorView(), color).performClick();
		assertFalse(picker.isShowing());
	}

	private static void setDuration(NE_TitleClip clip, String min, String sec) {
		shadowOf(clip).clickMenuItem(R.id.mnuSetDuration);
		((EditText)clip.setDurationDialog.findViewById(R.id.txtMin)).setText(min);
		((EditText)clip.setDurationDialog.findViewById(R.id.txtSec)).setText(sec);
		clip.setDurationDialog.findViewById(R.id.btnSetTime).performClick();
	}

	/**
	 * Answers the clear confirmation with the given button, then idles so the answer's handler
	 * runs.
	 */
	private static void clear(NE_TitleClip clip, int answer) {
		shadowOf(clip).clickMenuItem(R.id.mnuClear);
		ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends one event at the given view-local position, with zero timestamps.
	 */
	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void newTitleIsSavedOntoTheTimelineAndRendered() {
		showEditor();
		NE_TitleClip clip = openTitle(0);
		// An empty text adds no item, which is why three adds leave two children.
		addText(clip, "");
		addText(clip, "Hello");
		addText(clip, "Gone");
		assertEquals(2, clip.titleContainer.getChildCount());
		// Removes the item "Gone" through action 0.
		itemMenu(clip, (NE_TitleClipItem)clip.titleContainer.getChildAt(1), 0);
		NE_TitleClipItem item = (NE_TitleClipItem)clip.titleContainer.getChildAt(0);
		// Lets the layout pass run so the item has a width and height for the drag below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		int w = item.getWidth(), h = item.getHeight();
		touch(item.titleText, MotionEvent.ACTION_DOWN, 5, 5);
		// The move point is half the item's size past (200, 150), and it is stored below as itemX
		// 200 and itemY 150, so the item's top-left corner lands there.
		touch(item.titleText, MotionEvent.ACTION_MOVE, 200 + w / 2, 150 + h / 2);
		touch(item.titleText, MotionEvent.ACTION_UP, 0, 0);

		itemMenu(clip, item, 1);
		enterText(clip, "Hi there");
		assertEquals("Hi there", item.titleText.getText().toString());

		// In the style dialog, progress 20 is stored below as textSize 30, bold is checked and red
		// is picked as the text colour.
		itemMenu(clip, item, 2);
		((SeekBar)clip.textStyleDialog.findViewById(R.id.prgTextSize)).setProgress(20);
		((CheckBox)clip.textStyleDialog.findViewById(R.id.chBold)).setChecked(true);
		clip.textStyleDialog.findViewById(R.id.imgTextColor).performClick();
		pick(Color.RED);
		clip.textStyleDialog.findViewById(R.id.btnOk).performClick();

		// Item 0 of the background list opens the colour picker; item 1, used in the other test,
		// opens the file browser.
		shadowOf(clip).clickMenuItem(R.id.mnuSetBackground);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pick(Color.GREEN);
		// An overflowing minute count closes the dialog but is not kept, since 90000 ms is
		// asserted below; 1 minute 30 seconds is 90 s, or 90000 ms.
		setDuration(clip, "99999999999", "0");
		assertFalse(clip.setDurationDialog.isShowing());
		setDuration(clip, "1", "30");
		shadowOf(clip).clickMenuItem(R.id.mnuSave);
		assertTrue(clip.isFinishing());

		// Reloads the settings from storage, so the checks below test what save wrote and not the
		// objects in memory.
		Globals.initSettings();
		NE_ProjectBase project = Globals.settings.projects.get(0);
		NE_VideoSequenceBase s = project.videoSequences.get(0);
		assertEquals(NE_VideoSequenceBase.sequenceTypes.title, s.sequenceType);
		assertEquals(90000L, s.duration);
		// Background type 0 goes with a colour; the other test shows type 1 for a picture.
		assertEquals(0, s.titleBgType);
		assertEquals(Color.GREEN, s.titeBGColor);
		assertEquals(1, s.titleItems.size());
		NE_TitleClipItemBase t = s.titleItems.get(0);
		assertEquals("Hi there", t.text);
		assertEquals(200, t.itemX);
		assertEquals(150, t.itemY);
		assertEquals(30, t.textSize);
		assertEquals(Color.RED, t.textColor);
		assertTrue(t.textBold);
		// The editor opened before saving now has one sequence, whose label shows 90000 ms as
		// 01:30.
		assertEquals(1, editor.sequenceLayout.getChildCount());
		assertEquals("01:30", ((NE_VideoSequence)editor.sequenceLayout.getChildAt(0)).durationLabel.getText().toString());

		// Renders the title with its picture: the corner pixel is the background, and at least one
		// red pixel must come from the text.
		Bitmap frame = project.renderTitleSequence(s.sequenceID, true)[0];
		assertEquals(Color.GREEN, frame.getPixel(0, 0));
		int red = 0;
		for (int x = 0; x < frame.getWidth(); x++)
			for (int y = 0; y < frame.getHeight(); y++)
				red += frame.getPixel(x, y) == Color.RED ? 1 : 0;
		assertTrue(red > 0);

		// the timeline strip shows the title's picture; an edit shows when the editor opens again
		assertEquals(Color.GREEN, strip(0));
		// Reopens the editor, edits in mode 1 changing only the background, and reopens again so
		// the strip shows the new colour.
		showEditor();
		clip = openTitle(1);
		shadowOf(clip).clickMenuItem(R.id.mnuSetBackground);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		pick(Color.BLUE);
		shadowOf(clip).clickMenuItem(R.id.mnuSave);
		showEditor();
		assertEquals(Color.BLUE, strip(0));
		// After cloning, the sequence at index 0 has a picture file different from the one saved
		// first, and that file's corner decodes as blue.
		editor.sequenceLayout.getChildAt(0).findViewById(R.id.btnClone).performClick();
		NE_VideoSequenceBase copy = Globals.currentProject.videoSequences.get(0);
		assertNotEquals(s.sourcefileName, copy.sourcefileName);
		assertEquals(Color.BLUE, BitmapFactory.decodeFile(copy.sourcefileName).getPixel(0, 0));
		assertEquals(Color.BLUE, strip(0));
	}

	/**
	 * Reads pixel (1, 1) of the sequence's image on the timeline.
	 */
	private int strip(int index) {
		ImageView strip = (ImageView)editor.sequenceLayout.getChildAt(index).findViewById(R.id.imgSequence);
		return ((BitmapDrawable)strip.getDrawable()).getBitmap().getPixel(1, 1);
	}

	@Test
	public void editWritesBackOnlyOnSave() {
		// A 5000 ms title with one item at y 20, saved before the editor opens so the screen loads
		// it from storage.
		NE_VideoSequenceBase stored = new NE_VideoSequenceBase();
		stored.sequenceType = NE_VideoSequenceBase.sequenceTypes.title;
		stored.duration = 5000;
		stored.titleItems = new java.util.ArrayList<NE_TitleClipItemBase>();
		NE_TitleClipItemBase old = new NE_TitleClipItemBase();
		old.text = "Old";
		old.itemY = 20;
		stored.titleItems.add(old);
		Globals.settings.projects.get(0).videoSequences.add(stored);
		Globals.saveSettings();
		showEditor();

		NE_TitleClip clip = openTitle(1);
		NE_TitleClipItem item = (NE_TitleClipItem)clip.titleContainer.getChildAt(0);
		assertEquals("Old", item.titleText.getText().toString());
		// The item's top margin comes from its stored y.
		assertEquals(20, ((RelativeLayout.LayoutParams)item.getLayoutParams()).topMargin);
		itemMenu(clip, item, 1);
		enterText(clip, "Changed");
		// Declining the clear keeps the item; confirming it removes the item.
		clear(clip, Dialog.BUTTON_NEGATIVE);
		assertEquals(1, clip.titleContainer.getChildCount());
		clear(clip, Dialog.BUTTON_POSITIVE);
		assertEquals(0, clip.titleContainer.getChildCount());
		shadowOf(clip).clickMenuItem(R.id.mnuSetBackground);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The screen asks the browser for browseType 3; the result is handed back with request
		// code 1 and the test photo's path.
		Intent browse = shadowOf(clip).getNextStartedActivity();
		assertEquals(3, browse.getIntExtra("browseType", -1));
		shadowOf(clip).receiveResult(browse, 1, new Intent().putExtra("fileName", new java.io.File("src/test/resources/media/photo.jpg").getAbsolutePath()));
		assertEquals(1, clip.sequenceData.titleBgType);
		setDuration(clip, "2", "0");
		shadowOf(clip).clickMenuItem(R.id.mnuCancel);

		// After cancel, the stored sequence is unchanged: 5000 ms, background type 0 and the text
		// "Old".
		stored = Globals.currentProject.videoSequences.get(0);
		assertEquals(5000L, stored.duration);
		assertEquals(0, stored.titleBgType);
		assertEquals("Old", stored.titleItems.get(0).text);

		// A fresh edit that only sets the duration to 2:00 is saved as 120000 ms, keeps the item,
		// and the open editor's label follows it.
		clip = openTitle(1);
		setDuration(clip, "2", "0");
		shadowOf(clip).clickMenuItem(R.id.mnuSave);
		Globals.initSettings();
		NE_VideoSequenceBase s = Globals.settings.projects.get(0).videoSequences.get(0);
		assertEquals(120000L, s.duration);
		assertEquals("Old", s.titleItems.get(0).text);
		assertEquals("02:00", ((NE_VideoSequence)editor.sequenceLayout.getChildAt(0)).durationLabel.getText().toString());
	}
}
