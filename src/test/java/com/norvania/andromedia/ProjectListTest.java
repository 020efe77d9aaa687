/*
 * Robolectric tests of the project list in Main and of the screens it opens: creating, editing and
 * removing projects, the Back and rating questions, and the app settings. Each test drives the
 * screens as a user would, through clicks, key events and dialog answers, and checks the results
 * against settings reloaded with Globals.initSettings, so only what was saved counts.
 */
package com.norvania.andromedia;

import static com.norvania.andromedia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {

	private static void key(NE_ProjectWindow window, int keyCode, int times) {
		for (int i = 0; i < times; i++) {
			// Keys go straight to the window's onKeyDown, once per time.
			window.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		}
	}

	private static String name(NE_ProjectWindow window) {
		return ((Button) window.findViewById(R.id.btnProjectName)).getText().toString();
	}

	/** Opens the action bar's overflow menu as a user does; false when there is none to open. */
	private static boolean openMenu(Main main) {
		// A second of looper time lets posted menu work run before the overflow is tried.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		// The action bar is found by the platform's action_bar ID.
		Toolbar bar = (Toolbar) main.getWindow().getDecorView().findViewById(main.getResources().getIdentifier("action_bar", "id", "android"));
		boolean shown = bar.showOverflowMenu();
		bar.hideOverflowMenu();
		return shown;
	}

	@Test
	public void createEditAndDeleteProjects() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// With no project there is no overflow menu.
		assertFalse(openMenu(main));
		main.findViewById(R.id.btnNewProject).performClick();
		NE_ProjectWindow window = open(main, NE_ProjectWindow.class);
		assertEquals("New Project 1", name(window));
		// 13 deletes clear "New Project 1", which has 13 characters, and the four keys then type
		// "to a".
		key(window, KeyEvent.KEYCODE_DEL, 13);
		key(window, KeyEvent.KEYCODE_T, 1);
		key(window, KeyEvent.KEYCODE_O, 1);
		key(window, KeyEvent.KEYCODE_SPACE, 1);
		key(window, KeyEvent.KEYCODE_A, 1);
		int[] buttons = { R.id.btnProjectFrameSize, R.id.btnProjectFileFormat, R.id.btnOutputQuality, R.id.btnFrameRate, R.id.btnDefaultTransition };
		for (int button : buttons) {
			window.findViewById(button).performClick();
			// Item 1 is picked in each of the five option dialogs, so each stored value is 1.
			pickItem(1);
		}
		window.findViewById(R.id.btnOK).performClick();
		assertTrue(window.isFinishing());
		// OK stores the project and starts the editor for it.
		Intent editorIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(NE_VideoEditorWindow.class.getName(), editorIntent.getComponent().getClassName());
		assertEquals(1, ((GridView) main.findViewById(R.id.gridView1)).getAdapter().getCount());
		assertTrue(openMenu(main));

		Globals.initSettings();
		NE_ProjectBase stored = Globals.settings.projects.get(0);
		assertEquals("to a", stored.projectName);
		assertEquals(1, stored.projectID);
		assertArrayEquals(new int[] { 1, 1, 1, 1, 1 }, new int[] { stored.frameSize, stored.outputFileFormat, stored.outputQuality, stored.frameRate, stored.defaultTransition });

		// the editor's menu opens the project's settings, showing the stored values
		NE_VideoEditorWindow editor = Robolectric.buildActivity(NE_VideoEditorWindow.class, editorIntent).setup().get();
		shadowOf(editor).clickMenuItem(R.id.mnuProjectSettings);
		window = open(editor, NE_ProjectWindow.class);
		// Frame size 1 shows as MD (640x360) and frame rate 1 as 30.
		assertTrue(((Button) window.findViewById(R.id.btnProjectFrameSize)).getText().toString().endsWith("MD     (640x360)"));
		assertTrue(((Button) window.findViewById(R.id.btnFrameRate)).getText().toString().endsWith("30"));
		// Z is appended to the kept name, giving "to az"; picking frame-rate item 0 then stores 0.
		key(window, KeyEvent.KEYCODE_Z, 1);
		window.findViewById(R.id.btnFrameRate).performClick();
		pickItem(0);
		window.findViewById(R.id.btnOK).performClick();
		assertEquals("to az", editor.projectNameText.getText().toString());
		Globals.initSettings();
		assertEquals("to az", Globals.settings.projects.get(0).projectName);
		assertEquals(0, Globals.settings.projects.get(0).frameRate);

		// a clip added in the editor shows in the grid once the editor returns
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgProject).performClick();
		editorIntent = shadowOf(main).getNextStartedActivity();
		editor = Robolectric.buildActivity(NE_VideoEditorWindow.class, editorIntent).setup().get();
		sequence(NE_VideoSequenceBase.sequenceTypes.video, media("clip.mov"), 3000);
		editor.finish();
		// Returning from the editor, even cancelled, makes the grid show the new 3 s clip and its
		// thumbnail.
		shadowOf(main).receiveResult(editorIntent, Activity.RESULT_CANCELED, null);
		idle();
		View shown = ((GridView) main.findViewById(R.id.gridView1)).getChildAt(0);
		assertEquals("00:03", ((TextView) shown.findViewById(R.id.txtProjectDuration)).getText().toString());
		// The thumbnail now comes from clip.mov.
		assertEquals(Color.MAGENTA, ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgProject)).getDrawable()).getBitmap().getPixel(20, 20));

		// a name deleted to nothing stays empty, and the next project gets the next ID
		shadowOf(main).clickMenuItem(R.id.createNew);
		window = open(main, NE_ProjectWindow.class);
		// 20 deletes on a 13-character name leave it empty, and the extra ones do nothing.
		key(window, KeyEvent.KEYCODE_DEL, 20);
		assertEquals("", name(window));
		window.findViewById(R.id.btnOK).performClick();
		Globals.initSettings();
		// The new project takes ID 2 and keeps the empty name.
		assertEquals(2, Globals.settings.projects.get(1).projectID);
		assertEquals("", Globals.settings.projects.get(1).projectName);

		// removing asks first; the last one gone brings back the start screen
		File recorded = new File(Globals.projectFilesDir, "recorded.wav");
		recorded.createNewFile();
		NE_AudioSequenceBase audio = new NE_AudioSequenceBase();
		audio.trackIndex = 3;
		audio.sourcefileName = recorded.getPath();
		// recorded.wav, inside projectFilesDir, is referenced by an audio sequence on track 3 of
		// the first project, and removing that project deletes it.
		Globals.settings.projects.get(0).audioSequences.add(audio);
		Globals.saveSettings();
		// The remove menu item shows a remove button on each row.
		shadowOf(main).clickMenuItem(R.id.remove);
		grid = (GridView) main.findViewById(R.id.gridView1);
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.btnRemove).getVisibility());
		row.findViewById(R.id.btnRemove).performClick();
		// No keeps both projects.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, Globals.settings.projects.size());
		row.findViewById(R.id.btnRemove).performClick();
		yes();
		assertFalse(recorded.exists());
		shadowOf(main).clickMenuItem(R.id.remove);
		// The row is fetched again because the grid changed.
		row = grid.getAdapter().getView(0, null, grid);
		row.findViewById(R.id.btnRemove).performClick();
		yes();
		// With no project left the start screen comes back and the menu is gone.
		assertNotNull(main.findViewById(R.id.btnNewProject));
		assertFalse(openMenu(main));
		Globals.initSettings();
		assertEquals(0, Globals.settings.projects.size());
	}

	@Test
	public void backStoresNothingAndLaunchQuestions() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.btnNewProject).performClick();
		open(main, NE_ProjectWindow.class).findViewById(R.id.btnCancel).performClick();
		Globals.initSettings();
		// Cancel in a new project's window stores nothing.
		assertEquals(0, Globals.settings.projects.size());

		// the tenth launch with a project asks for a rating; Yes opens the market page
		Globals.addProject("Rated", 2, 0, 0, 0, 0);
		// The count is 9 with a project stored, so the next launch is the tenth.
		Globals.settings.launchCountForRating = 9;
		Globals.saveSettings();
		main = Robolectric.buildActivity(Main.class).setup().get();
		yes();
		// Yes starts an intent with a market URI and stores rated.
		assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
		Globals.initSettings();
		assertTrue(Globals.settings.rated);

		// Back asks before leaving: No stays, Yes leaves
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		yes();
		assertTrue(main.isFinishing());
	}

	@Test
	public void appSettingsKeepAccountEncryptedAndRenderLocation() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		File renders = new File(sdcardFolder("settings"), "Renders");
		renders.mkdirs();
		shadowOf(main).clickMenuItem(R.id.settings);
		NE_SettingsWindow settings = open(main, NE_SettingsWindow.class);
		settings.usernameField.setText("maker@example.com");
		settings.passwordField.setText("s3cret");
		settings.findViewById(R.id.btnSetRenderLocation).performClick();
		NE_FileBrowser browser = open(settings, NE_FileBrowser.class);
		// Opens the folder holding Renders, then Renders itself.
		for (String folder : new String[] { renders.getParentFile().getName(), "Renders" }) {
			for (int i = 0; i < browser.getListAdapter().getCount(); i++) {
				if (((File) browser.getListAdapter().getItem(i)).getName().equals(folder)) {
					shadowOf(browser.getListView()).performItemClick(i);
					break;
				}
			}
		}
		// Inside Renders the first row is the parent entry.
		assertEquals("..", ((TextView) browser.getListAdapter().getView(0, null, null)).getText().toString());
		browser.findViewById(R.id.btnSelect).performClick();
		assertTrue(browser.isFinishing());
		// The browser's result is delivered by hand, with code 0 and no data; the settings screen
		// still shows the chosen folder.
		shadowOf(settings).receiveResult(new Intent(settings, NE_FileBrowser.class), 0, null);
		assertEquals(renders.getPath(), ((TextView) settings.findViewById(R.id.txtRenderLocation)).getText().toString());
		settings.findViewById(R.id.okBtn).performClick();

		Globals.initSettings();
		assertEquals(renders.getPath(), Globals.settings.renderLocation);
		// The password is stored encrypted and decrypts back to what was typed.
		assertNotEquals("s3cret", Globals.settings.youtubePass);
		assertEquals("s3cret", Globals.decryptString(Globals.settings.youtubePass));
		settings = Robolectric.buildActivity(NE_SettingsWindow.class).setup().get();
		assertEquals("maker@example.com", ((EditText) settings.findViewById(R.id.txtUserName)).getText().toString());
		settings.passwordField.setText("changed");
		// Back leaves the stored password as it was.
		settings.findViewById(R.id.backbtn).performClick();
		Globals.initSettings();
		assertEquals("s3cret", Globals.decryptString(Globals.settings.youtubePass));
	}
}
