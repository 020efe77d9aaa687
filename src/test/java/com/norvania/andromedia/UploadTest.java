/*
 * Runs the upload path against a local UploadServer, started for each test with one account and a
 * temporary folder as its store. The preview's upload button leads to NE_Upload when an account is
 * stored and to the settings screen when it is not. The upload task is awaited off the main thread
 * and its outcome is shown in a dialog. The uploaded mark is then read back from both the stored
 * settings and the main grid.
 */
package com.norvania.andromedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import youtube.UploadServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	private File store;
	private UploadServer service;
	private NE_ProjectBase project;
	/**
	 * Contents of the project's output file: 300000 bytes from Random seeded with 7, so every run
	 * writes the same bytes, and the upload must deliver them unchanged.
	 */
	private byte[] rendered = new byte[300000];

	@Before
	public void setUp() throws Exception {
		Robolectric.buildActivity(Main.class).setup();
		store = Files.createTempDirectory("uploads").toFile();
		// Port 0 lets the server take any free port, which getPort reads back for the address in
		// the settings.
		service = new UploadServer("ann@example.com", "secret", store, 0);
		service.start();
		Globals.settings.uploadServiceAddress = "http://127.0.0.1:" + service.getPort();
		// The project is the last one in the list, and the main grid is refreshed so it has a cell
		// for it.
		Globals.addProject("Tom & Jerry", 2, 0, 0, 0, 0);
		project = Globals.settings.projects.get(Globals.settings.projects.size() - 1);
		Globals.mainActivity.refreshView();
		new Random(7).nextBytes(rendered);
		Files.write(Paths.get(project.getProjectOutputPathFileName()), rendered);
	}

	@After
	public void tearDown() {
		service.stop();
	}

	/** Stores the account as the settings screen does, taps upload in the preview; what it starts. */
	private Intent tapUploadInPreview(String user, String pass) {
		// The credentials are stored through Globals.encryptString, as the settings screen stores
		// them.
		Globals.settings.youtubeUserName = Globals.encryptString(user);
		Globals.settings.youtubePass = Globals.encryptString(pass);
		// The preview gets the project's id, output path and name, along with a duration to
		// display.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NE_Preview.class).putExtra("projectID", project.projectID)
				.putExtra("projectPath", project.getProjectOutputPathFileName()).putExtra("projectName", project.projectName)
				.putExtra("projectDuration", "00:00");
		NE_Preview preview = Robolectric.buildActivity(NE_Preview.class, intent).setup().get();
		preview.findViewById(R.id.uploadyoutubeBtn).performClick();
		return shadowOf(preview).getNextStartedActivity();
	}

	private static void tapUpload(NE_Upload window) throws Exception {
		window.uploadButton.performClick();
		// Waits up to 30 s for the background upload, then runs the posted main-thread work that
		// shows the outcome dialog and marks the project.
		window.task.get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String told() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Reloads the settings from storage, so the mark that is checked is the saved one.
	 */
	private int storedUploaded() {
		Globals.initSettings();
		return Globals.settings.getProjectByID(project.projectID).uploaded;
	}

	@Test
	public void uploadSendsTheRenderedFileUnderTheProjectTitleAndMarksIt() throws Exception {
		Intent intent = tapUploadInPreview("ann@example.com", "secret");
		assertEquals(NE_Upload.class.getName(), intent.getComponent().getClassName());
		NE_Upload window = Robolectric.buildActivity(NE_Upload.class, intent).setup().get();
		assertEquals("Tom & Jerry", ((TextView)window.findViewById(R.id.txtUploadTitle)).getText().toString());
		tapUpload(window);

		// The server keeps each upload as a video file plus a file with ".title" appended that
		// holds the title; cutting off those six characters gives the video's path.
		File[] titles = store.listFiles((dir, name) -> name.endsWith(".title"));
		assertEquals(1, titles.length);
		assertEquals("Tom & Jerry", new String(Files.readAllBytes(titles[0].toPath()), StandardCharsets.UTF_8));
		String video = titles[0].getPath();
		assertArrayEquals(rendered, Files.readAllBytes(Paths.get(video.substring(0, video.length() - 6))));
		assertEquals(100, window.progressBar.getProgress());
		assertEquals("Your video has been uploaded to YouTube.", told());
		GridView grid = (GridView)Globals.mainActivity.findViewById(R.id.gridView1);
		// The new project is the last grid cell, and it now shows the uploaded mark.
		assertEquals(View.VISIBLE, grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.imgUploaded).getVisibility());
		assertEquals(1, storedUploaded());
	}

	@Test
	public void refusedSignInOrFailedUploadIsToldAndMarksNothing() throws Exception {
		// A wrong password is refused at sign-in.
		NE_Upload window = Robolectric.buildActivity(NE_Upload.class, tapUploadInPreview("ann@example.com", "wrong")).setup().get();
		tapUpload(window);
		assertEquals("YouTube sign in failed. Please check your account in the settings.", told());

		// With the server stopped and the right password restored, the upload fails. Nothing
		// reaches the store and the project stays unmarked.
		service.stop();
		Globals.settings.youtubePass = Globals.encryptString("secret");
		tapUpload(window);
		assertEquals("Upload failed. Please try again later.", told());
		assertEquals(0, store.list().length);
		assertEquals(0, storedUploaded());
	}

	@Test
	public void withoutAnAccountThePreviewSendsToTheSettings() {
		// Without an account, the preview starts the settings screen and shows a toast instead of
		// opening the upload screen.
		Intent intent = tapUploadInPreview("", "");
		assertEquals(NE_SettingsWindow.class.getName(), intent.getComponent().getClassName());
		assertEquals("Please enter your youtube account information.", ShadowToast.getTextOfLatestToast());
	}
}
