/*
 * Shared helpers for the Robolectric tests. They follow started activities, answer the latest
 * dialog, build sequences straight into Globals.currentProject and read the stored settings file.
 * The dialog helpers run the main looper so that work the screen has posted is done before the
 * next step.
 */
package com.norvania.andromedia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Moves between the program's screens as a user does: the activity a screen started is built
 * from the intent it sent, and dialogs are answered through their buttons and items.
 */
final class Screens {

	/** The device's MediaStore, holding one video and one image; it takes the files it is told of. */
	public static class MediaStoreProvider extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Returns a cursor with the requested columns and at most one row, made of an id and a
		 * test media path: 11 with the clip for video URIs, 12 with the photo for image URIs, and
		 * no row for any other URI.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			if (uri.getPath().contains("/video/")) {
				cursor.addRow(new Object[] { 11, media("clip.mp4") });
			} else if (uri.getPath().contains("/images/")) {
				cursor.addRow(new Object[] { 12, media("photo.jpg") });
			}
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		/**
		 * Every insert returns id 13 appended to the given URI and stores nothing; delete and
		 * update report that no rows changed.
		 */
		public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 13); }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Takes the next activity the screen started, fails unless it is of the given class, and
	 * builds that activity from the same intent so it gets the extras that were sent. Each call
	 * uses up one started intent.
	 */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Runs pending main-thread work first, so a dialog shown by posted code is already up, then
	 * returns the last AlertDialog shown.
	 */
	static AlertDialog dialog() {
		idle();
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Clicks the given button of the latest dialog, for example DialogInterface.BUTTON_POSITIVE,
	 * then idles so the click's effects are finished.
	 */
	static void answer(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	static void yes() {
		answer(DialogInterface.BUTTON_POSITIVE);
	}

	static void pickItem(int index) {
		shadowOf(dialog()).clickOnItem(index);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** projects.bif as stored, read apart from Globals so that open screens keep their objects. */
	static NE_Settings stored() throws Exception {
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(Globals.storageDir + "/AndroMedia/projects.bif"));
		try {
			return (NE_Settings) in.readObject();
		} finally {
			// The stream is closed even when the read or the cast throws.
			in.close();
		}
	}

	static String media(String name) {
		// Resolves a file under the media folder of the test resources to an absolute path; the
		// resource must exist.
		return new File(Screens.class.getResource("/media/" + name).getPath()).getAbsolutePath();
	}

	/**
	 * Appends the sequence to Globals.currentProject, which must already be set, using an id taken
	 * from that project. A video gets its source end set to the duration and a title gets an empty
	 * item list. Nothing is saved here.
	 */
	static NE_VideoSequenceBase sequence(NE_VideoSequenceBase.sequenceTypes type, String file, long duration) {
		NE_VideoSequenceBase sequence = new NE_VideoSequenceBase();
		sequence.sequenceID = Globals.currentProject.getNewVideoSequenceID();
		sequence.sequenceType = type;
		sequence.sourcefileName = file;
		sequence.duration = duration;
		if (type == NE_VideoSequenceBase.sequenceTypes.video) {
			sequence.sourceEndFrame = duration;
		}
		if (type == NE_VideoSequenceBase.sequenceTypes.title) {
			sequence.titleItems = new ArrayList<NE_TitleClipItemBase>();
		}
		Globals.currentProject.videoSequences.add(sequence);
		return sequence;
	}

	/** A folder of the device's /sdcard, where the file browsers start. */
	static File sdcardFolder(String name) {
		// The nanoTime suffix gives every call a folder of its own.
		File folder = new File("/sdcard/" + name + System.nanoTime());
		folder.mkdirs();
		return folder;
	}
}
