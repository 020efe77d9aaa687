/*
 * Robolectric tests of the audio editor. Before each test the first project holds a video clip
 * with sourceEndFrame 4000 and a photo of 6000, and the audio editor is reached through the video
 * editor's menu, so track 0 shows those two. Helpers drive it as a user would: touch sends tap or
 * drag events, choose answers the latest dialog, and open builds the screen the editor just
 * started, then pauses and resumes the editor. Checks read the views' layout params and the
 * settings reloaded by stored().
 */
package com.norvania.andromedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;
import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorTest {
	static final String MP3 = "/sdcard/aet_tone.mp3", WAV = "/sdcard/aet_tone.wav", CLIP = "/sdcard/aet_clip.mp4";
	ActivityController<NE_AudioEditorWindow> editor;

	@BeforeClass
	public static void media() throws Exception {
		new File("/sdcard").mkdirs();
		// substring(12) drops "/sdcard/aet_", so the resources read are tone.mp3, tone.wav and
		// clip.mp4; REPLACE_EXISTING lets reruns overwrite the copies.
		for (String f : new String[] { MP3, WAV, CLIP })
			Files.copy(AudioEditorTest.class.getResourceAsStream("/media/" + f.substring(12)), Paths.get(f), StandardCopyOption.REPLACE_EXISTING);
	}

	@AfterClass
	public static void clean() {
		for (String f : new String[] { MP3, WAV, CLIP }) new File(f).delete();
	}

	@Before
	public void openEditor() {
		Robolectric.buildActivity(Main.class).setup();
		Globals.addProject("Sound", 2, 0, 0, 0, 0);
		NE_ProjectBase p = Globals.settings.projects.get(0);
		NE_VideoSequenceBase video = new NE_VideoSequenceBase(), photo = new NE_VideoSequenceBase();
		video.sourcefileName = CLIP;
		video.sourceEndFrame = 4000;
		photo.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
		photo.duration = 6000;
		p.videoSequences.add(video);
		p.videoSequences.add(photo);
		Globals.saveSettings();
		reopen();
		// Durations the shadow players report: 3056 ms for the tone and 5000 ms for the clip.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MP3), new ShadowMediaPlayer.MediaInfo(3056, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	void reopen() {
		// Each call builds a fresh video editor and audio editor and replaces editor, so the views
		// seen afterwards come from the stored project.
		Activity video = Robolectric.buildActivity(NE_VideoEditorWindow.class,
			new Intent().putExtra("projectID", Globals.settings.projects.get(0).projectID)).setup().get();
		shadowOf(video).clickMenuItem(R.id.mnuAudioEditor);
		editor = Robolectric.buildActivity(NE_AudioEditorWindow.class, next(video, NE_AudioEditorWindow.class)).setup();
	}

	static Intent next(Activity from, Class<?> c) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Runs the tasks posted to the main looper, so dialogs and view updates exist before the next
	 * step.
	 */
	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static void choose(int item) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	<T extends Activity> T open(Class<T> c) {
		T a = Robolectric.buildActivity(c, next(editor.get(), c)).setup().get();
		// Puts the editor through pause and resume, as when it returns from the child screen.
		editor.pause().resume();
		return a;
	}

	View clip(int track, int index) { return editor.get().tracks[track].getChildAt(index); }

	static RelativeLayout.LayoutParams at(View v) { return (RelativeLayout.LayoutParams)v.getLayoutParams(); }

	static void touch(View v, int... xs) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Two xs send DOWN then UP, a tap, since k * 2 skips MOVE; three send DOWN, MOVE and UP, a
		// drag; every event is at y 5.
		for (int k = 0; k < xs.length; k++)
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[xs.length == 2 ? k * 2 : k], xs[k], 5, 0));
		idle();
	}

	NE_AudioSequenceBase addFromFiles(int track, String path) {
		// Only tracks 1 and 2 have add buttons, so slot 0 of the array is never used.
		editor.get().findViewById(new int[] { 0, R.id.btnAddTrack1, R.id.btnAddTrack2 }[track]).performClick();
		// Item 0 of the add dialog leads to the file browser; item 1, used in
		// musicPickerAddsThePlayedItem, leads to the music picker.
		choose(0);
		NE_FileBrowser browser = open(NE_FileBrowser.class);
		ListView list = browser.getListView();
		for (int i = 0; i < list.getCount(); i++)
			if (((File)list.getItemAtPosition(i)).getPath().equals(path)) shadowOf(list).performItemClick(i);
		assertTrue(browser.isFinishing());
		java.util.List<NE_AudioSequenceBase> l = Globals.currentProject.audioSequences;
		return l.get(l.size() - 1);
	}

	NE_TrimAudio trim(View clip) {
		touch(clip, 10, 10);
		choose(0);
		NE_TrimAudio t = open(NE_TrimAudio.class);
		// Firing the prepared listener makes the trim screen act as if its player had loaded.
		shadowOf(t.mediaPlayer).invokePreparedListener();
		return t;
	}

	static void setTime(NE_TrimAudio t, View button, String min, String sec) {
		button.performClick();
		((EditText)t.trimDialog.findViewById(R.id.txtMin)).setText(min);
		((EditText)t.trimDialog.findViewById(R.id.txtSec)).setText(sec);
		t.trimDialog.findViewById(R.id.btnSetTime).performClick();
	}

	static NE_ProjectBase stored() {
		// initSettings reloads the settings, so the checks see what was saved rather than objects
		// in memory.
		Globals.initSettings();
		return Globals.settings.projects.get(0);
	}

	@Test
	public void tracksAddDragAndRemove() {
		// 300 px for 10 s, from 10
		assertEquals(2, editor.get().tracks[0].getChildCount());
		// The photo starts after the 4 s video: 10 + 4 × 30 = 130 px, and its 6 s give 180 px.
		assertEquals(130, at(clip(0, 1)).leftMargin);
		assertEquals(180, at(clip(0, 1)).width);
		NE_AudioSequenceBase mp3 = addFromFiles(1, MP3);
		assertEquals(3056, mp3.endFrame, 30);
		NE_AudioSequenceBase wav = addFromFiles(1, WAV);
		assertEquals(1, wav.trackIndex);
		assertEquals(30.67f, wav.timelinePos, 0.01f);
		View w = clip(1, 1);
		// The wav starts where the tone ends, and a clip's margin is 10 + 3 × timelinePos: 10 + 3
		// × 30.67 = 102.
		assertEquals(102, at(w).leftMargin);
		touch(w, 10, -10, 10);
		// Dragging left into the tone clip leaves the wav in place.
		assertEquals(102, at(w).leftMargin);
		touch(w, 10, -90, 10);
		assertEquals(102, at(w).leftMargin);
		touch(w, 10, 110, 10);
		// A 100 px drag adds 100 / 3 = 33.33, giving 30.67 + 33.33 = 64.
		assertEquals(64f, wav.timelinePos, 0.01f);
		touch(w, 10, 210, 10);
		// Another 200 px would give 130.67, but the position is capped at 80.
		assertEquals(80f, wav.timelinePos, 0.01f);
		((CheckBox)editor.get().findViewById(R.id.chLockTracks)).setChecked(true);
		touch(w, 10, -90, 10);
		assertEquals(80f, wav.timelinePos, 0.01f);
		touch(clip(1, 0), 10, 10);
		// Item 1 of a clip's tap dialog removes it; item 0 opens the trim screen.
		choose(1);
		assertEquals(1, editor.get().tracks[1].getChildCount());
		NE_ProjectBase p = stored();
		assertEquals(1, p.audioSequences.size());
		assertEquals(80f, p.audioSequences.get(0).timelinePos, 0.01f);
		reopen();
		// After reloading, 10 + 3 × 80 = 250.
		assertEquals(250, at(clip(1, 0)).leftMargin);

		// a clip added past the end of the track starts where the last one ends and is cut there
		addFromFiles(2, MP3);
		addFromFiles(2, MP3);
		touch(clip(2, 1), 10, 70, 10);
		addFromFiles(2, MP3);
		// Each tone is 30.67 long: the second, dragged 60 px (20), ends at 81.33, so the third
		// starts at 10 + 3 × 81.33 = 254 and is cut at 310, the track's right edge, leaving 56 px.
		assertEquals(254, at(clip(2, 2)).leftMargin);
		assertEquals(56, at(clip(2, 2)).width);
		touch(clip(2, 1), 10, -20, 10);
		// A 30 px drag left moves it by 10, from 50.67 to 40.67: 10 + 3 × 40.67 = 132.
		assertEquals(132, at(clip(2, 1)).leftMargin);
		touch(clip(2, 1), 10, 300, 10);
		// Moving right onto the third clip is refused.
		assertEquals(132, at(clip(2, 1)).leftMargin);
	}

	@Test
	public void trimRangeVolumeFadesAndPlayback() throws Exception {
		addFromFiles(1, MP3);
		NE_TrimAudio t = trim(clip(1, 0));
		// An audio clip's trim screen gets sequenceType 1; video sound gets 0.
		assertEquals(1, t.getIntent().getIntExtra("sequenceType", -1));
		setTime(t, t.endButton, "0", "2");
		setTime(t, t.endButton, "0", "9");
		setTime(t, t.startButton, "0", "1");
		setTime(t, t.startButton, "0", "2");
		setTime(t, t.startButton, "99999999999", "0");
		// Of the five settings only end 2 s and start 1 s hold: 9 s is past the 3.056 s tone, a 2
		// s start is not before the end, and the oversized minutes are refused.
		assertEquals(1000, t.startFrame);
		assertEquals(2000, t.endFrame);
		t.volumeSeekBar.setProgress(7);
		t.fadeInCheck.setChecked(true);
		t.playButton.performClick();
		assertTrue(t.playing);
		assertFalse(t.startButton.isEnabled());
		t.playButton.performClick();
		assertFalse(t.playing);
		t.playButton.performClick();
		// 1.5 s of looper time lets the 1 s range play out, and the loop then waits up to 50 × 20
		// ms for playing to clear.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		for (int i = 0; i < 50 && t.playing; i++) {
			try { Thread.sleep(20); } catch (InterruptedException e) { }
			idle();
		}
		assertFalse(t.playing);
		t.okButton.performClick();
		assertTrue(t.isFinishing());
		// The trimmed 1 s at 30 px per second gives width 30.
		assertEquals(30, at(clip(1, 0)).width);
		NE_AudioSequenceBase a = stored().audioSequences.get(0);
		assertEquals(1000, a.startFrame);
		assertEquals(2000, a.endFrame);
		assertEquals(7, a.volume);
		assertTrue(a.fadeIn);

		// the trim screen of a clip whose file is gone keeps its controls on Play
		String gone = "/sdcard/aet_gone.mp3";
		Files.copy(Paths.get(MP3), Paths.get(gone), StandardCopyOption.REPLACE_EXISTING);
		addFromFiles(2, gone);
		new File(gone).delete();
		touch(clip(2, 0), 10, 10);
		choose(0);
		t = open(NE_TrimAudio.class);
		t.playButton.performClick();
		assertFalse(t.playing);
		assertTrue(t.startButton.isEnabled());
	}

	@Test
	public void videoSoundIsStoredOnTheSequenceByBack() {
		NE_TrimAudio t = trim(clip(0, 0));
		assertEquals(0, t.getIntent().getIntExtra("sequenceType", -1));
		// For video sound the start button is hidden, and Back rather than OK stores the volume
		// and fade-out on the video sequence.
		assertEquals(View.INVISIBLE, t.startButton.getVisibility());
		t.volumeSeekBar.setProgress(12);
		t.fadeOutCheck.setChecked(true);
		t.backButton.performClick();
		NE_VideoSequenceBase v = stored().videoSequences.get(0);
		assertEquals(12, v.audioVolume);
		assertTrue(v.audioFadeOut);
	}

	public static class Music extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			// Rows follow the projection the query asks for, so these five values must match the
			// picker's column order.
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] { 1, MP3, "Tone", 3056, "audio/mpeg" });
			c.addRow(new Object[] { 2, "/sdcard/notes.txt", "Notes", 0, "text/plain" });
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void musicPickerAddsThePlayedItem() {
		Robolectric.setupContentProvider(Music.class, "media");
		View add = editor.get().findViewById(R.id.btnAddTrack2);
		add.performClick();
		choose(1);
		NE_AudioPicker picker = open(NE_AudioPicker.class);
		ListView list = (ListView)picker.findViewById(R.id.audioList);
		// The text/plain row is left out, so only the tone is listed.
		assertEquals(1, list.getCount());
		picker.findViewById(R.id.selectBtn).performClick();
		assertNotNull(ShadowToast.getLatestToast());
		list.getAdapter().getView(0, null, list).performClick();
		picker.findViewById(R.id.selectBtn).performClick();
		assertTrue(picker.isFinishing());
		NE_AudioSequenceBase a = stored().audioSequences.get(0);
		assertEquals(2, a.trackIndex);
		// The clicked row is added on track 2 with the tone's 3056 ms.
		assertEquals(3056, a.endFrame, 30);
		assertEquals(1, editor.get().tracks[2].getChildCount());
		add.performClick();
		choose(1);
		picker = open(NE_AudioPicker.class);
		picker.findViewById(R.id.backbtn).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(1, stored().audioSequences.size());
	}
}
