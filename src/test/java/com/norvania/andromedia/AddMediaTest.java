/*
 * Robolectric tests of adding sequences to a project from the gallery picker and from the file
 * browser. Each test sets up Main, adds one project, opens the editor on project ID 1 and reaches
 * a picker through an editor menu item, then checks the sequences both in the stored project and
 * in the editor's sequenceLayout. The content providers registered under the media authority
 * decide what the gallery lists.
 */
package com.norvania.andromedia;

import static com.norvania.andromedia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AddMediaTest {

	/**
	 * Main is set up before the project is added, and the editor's ID 1 relies on that project
	 * being the first one.
	 */
	private static NE_VideoEditorWindow editor() {
		Robolectric.buildActivity(Main.class).setup();
		Globals.addProject("Media", 2, 0, 0, 0, 0);
		return Robolectric.buildActivity(NE_VideoEditorWindow.class,
				new Intent().putExtra("projectID", 1)).setup().get();
	}

	private static NE_VideoPicker picker(NE_VideoEditorWindow editor) {
		shadowOf(editor).clickMenuItem(R.id.mnuAddFromGallery);
		return open(editor, NE_VideoPicker.class);
	}

	/** The device's MediaStore, also holding a video that can't be read and a .jpeg image. */
	public static class MixedMediaStoreProvider extends Screens.MediaStoreProvider {
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Each query gets one extra row after the base rows, given as ID and path: 21 with an
			// unreadable .mp4 for a video query, 22 with a .jpeg for an image query.
			MatrixCursor cursor = (MatrixCursor) super.query(uri, projection, selection, args, order);
			boolean video = uri.getPath().contains("/video/");
			cursor.addRow(new Object[] { video ? 21 : 22, video ? "/sdcard/missing.mp4" : "/sdcard/photo.jpeg" });
			return cursor;
		}
	}

	@Test
	public void galleryItemsThatCantBeAddedAreSkipped() throws Exception {
		NE_VideoEditorWindow editor = editor();
		// Registered after the editor opens but before the picker that lists the gallery.
		Robolectric.setupContentProvider(MixedMediaStoreProvider.class, "media");
		NE_VideoPicker picker = picker(editor);
		GridView grid = (GridView) picker.findViewById(R.id.galleryGrid);
		// the grid holds the videos, then the images: clip.mp4, missing.mp4, photo.jpg, photo.jpeg
		for (int i = 3; i >= 0; i--) {
			// Clicking from the last item to the first selects photo.jpeg, photo.jpg, missing.mp4,
			// clip.mp4; the stored order below, photo.jpg then clip.mp4, follows that selection
			// order with the two unusable items dropped.
			picker.galleryAdapter.getView(i, null, grid).findViewById(R.id.itemCheckBox).performClick();
		}
		picker.findViewById(R.id.btnOk).performClick();
		assertTrue(picker.isFinishing());

		NE_ProjectBase stored = stored().projects.get(0);
		assertEquals(2, stored.videoSequences.size());
		assertEquals(media("photo.jpg"), stored.videoSequences.get(0).sourcefileName);
		assertEquals(media("clip.mp4"), stored.videoSequences.get(1).sourcefileName);
		assertEquals(2, editor.sequenceLayout.getChildCount());
	}

	@Test
	public void galleryAndFileBrowserAddSequencesInOrder() throws Exception {
		NE_VideoEditorWindow editor = editor();

		NE_VideoPicker picker = picker(editor);
		// With no media provider registered the picker has no adapter, and OK only shows a toast.
		assertNull(picker.galleryAdapter);
		picker.findViewById(R.id.btnOk).performClick();
		assertEquals("You have not any video or image file on your device", ShadowToast.getTextOfLatestToast());

		Robolectric.setupContentProvider(Screens.MediaStoreProvider.class, "media");
		picker = picker(editor);
		assertEquals(2, picker.galleryAdapter.getCount());
		picker.findViewById(R.id.btnOk).performClick();
		assertEquals("Please select at least one image or video", ShadowToast.getTextOfLatestToast());
		picker = picker(editor);
		// Back finishes the picker, and the check after it shows that neither this nor the two
		// earlier OK presses added anything.
		picker.findViewById(R.id.btnBack).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(0, stored().projects.get(0).videoSequences.size());

		picker = picker(editor);
		GridView grid = (GridView) picker.findViewById(R.id.galleryGrid);
		for (int i = 0; i < 2; i++) {
			picker.galleryAdapter.getView(i, null, grid).findViewById(R.id.itemCheckBox).performClick();
		}
		picker.findViewById(R.id.btnOk).performClick();
		assertTrue(picker.isFinishing());

		// the browser lists folders and media files only, the parent folder first
		File folder = sdcardFolder("media");
		new File(folder, "sub").mkdir();
		// A .mov copied under a .m4v name must be listed as media, while notes.txt must be hidden.
		Files.copy(new File(media("clip.mov")).toPath(), new File(folder, "clip.m4v").toPath());
		Files.copy(new File(media("notes.txt")).toPath(), new File(folder, "notes.txt").toPath());
		shadowOf(editor).clickMenuItem(R.id.mnuAddFromFileSystem);
		NE_FileBrowser browser = open(editor, NE_FileBrowser.class);
		// The first listing holds the media folder; clicking it opens that folder.
		for (int i = 0; i < browser.getListAdapter().getCount(); i++) {
			if (((File) browser.getListAdapter().getItem(i)).equals(folder)) {
				shadowOf(browser.getListView()).performItemClick(i);
			}
		}
		// Three entries: the parent first, then sub, then clip.m4v, with notes.txt left out.
		assertEquals(3, browser.getListAdapter().getCount());
		assertEquals("sub", ((File) browser.getListAdapter().getItem(1)).getName());
		shadowOf(browser.getListView()).performItemClick(2);
		assertTrue(browser.isFinishing());

		NE_ProjectBase stored = stored().projects.get(0);
		String[] files = { media("clip.mp4"), media("photo.jpg"), new File(folder, "clip.m4v").getPath() };
		String[] types = { "video", "photo", "video" };
		long[] durations = { 5000, 5000, 3000 };
		String[] labels = { "00:05", "00:05", "00:03" };
		assertEquals(3, stored.videoSequences.size());
		assertEquals(3, editor.sequenceLayout.getChildCount());
		for (int i = 0; i < 3; i++) {
			NE_VideoSequenceBase sequence = stored.videoSequences.get(i);
			assertEquals(files[i], sequence.sourcefileName);
			assertEquals(types[i], sequence.sequenceType.toString());
			// Durations are in milliseconds within 50, and the labels show them as mm:ss, e.g.
			// 3000 becomes 00:03.
			assertEquals(durations[i], sequence.duration, 50);
			assertEquals(labels[i], ((NE_VideoSequence) editor.sequenceLayout.getChildAt(i)).durationLabel.getText().toString());
		}
	}
}
