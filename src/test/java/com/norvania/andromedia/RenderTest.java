/*
 * Exports a three-sequence project end to end under Robolectric, checks the rendered file by
 * sampling its frames, then walks through the preview, back and share steps; a second test aborts
 * a long export. Sequences are built straight into Globals.currentProject by the Screens helpers
 * and saved before the editor opens, so the editor and the export both read the stored project.
 * The export finishes off the main thread, so the test polls the main looper until Export starts
 * its next screen.
 */
package com.norvania.andromedia;

import static com.norvania.andromedia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {

	/**
	 * Decodes the frame at the given time in milliseconds, scaled to 32 by 24, and returns pixel
	 * (4, 4) as red, green and blue values.
	 */
	private static int[] rgb(String file, long time) {
		int pixel = Globals.getScaledVideoFrame(file, time, 32, 24).getPixel(4, 4);
		return new int[] { Color.red(pixel), Color.green(pixel), Color.blue(pixel) };
	}

	/**
	 * Compares each channel separately and lets it differ by up to 24 out of 255.
	 */
	private static void assertColour(int expected, int[] rgb) {
		assertEquals(Color.red(expected), rgb[0], 24);
		assertEquals(Color.green(expected), rgb[1], 24);
		assertEquals(Color.blue(expected), rgb[2], 24);
	}

	/**
	 * Makes the last project in the settings current, opens the editor for it, clicks export and
	 * returns the Export screen that click started; open fails if any other screen was started.
	 */
	private static Export export(Main main, String name) {
		Globals.currentProject = Globals.settings.projects.get(Globals.settings.projects.size() - 1);
		NE_VideoEditorWindow editor = Robolectric.buildActivity(NE_VideoEditorWindow.class,
				new Intent().putExtra("projectID", Globals.currentProject.projectID)).setup().get();
		editor.exportButton.performClick();
		return open(editor, Export.class);
	}

	@Test
	public void rendersPhotoTitleAndVideoWithACrossFadeThenPreviews() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Globals.addProject("Show", 2, 0, 0, 0, 0);
		main.refreshView();
		Globals.currentProject = Globals.settings.projects.get(0);
		NE_VideoSequenceBase photo = sequence(NE_VideoSequenceBase.sequenceTypes.photo, media("photo.jpg"), 2000);
		photo.transitionId = 1;
		NE_VideoSequenceBase title = sequence(NE_VideoSequenceBase.sequenceTypes.title, "", 2000);
		title.titeBGColor = Color.BLUE;
		sequence(NE_VideoSequenceBase.sequenceTypes.video, media("clip.mp4"), 2000);
		Globals.saveSettings();

		Export export = export(main, "Show");
		Intent done = null;
		// Polls for at most 600 rounds of 100 ms, about a minute. Each round runs pending
		// main-thread work so the export's completion can start the preview, and that intent ends
		// the loop.
		for (int i = 0; i < 600 && done == null; i++) {
			Thread.sleep(100);
			idle();
			done = shadowOf(export).getNextStartedActivity();
		}
		assertTrue(export.isFinishing());
		String output = Globals.currentProject.getProjectOutputPathFileName();
		assertEquals(output, done.getStringExtra("projectPath"));
		// 2 s + 2 s + 2 s less the fast cross fade of half a second
		assertEquals(5500, Globals.getMediaFileDuration(output), 60);
		// At 1000 ms only the photo is on screen, so the frame should have the photo's colour.
		assertColour(0xFFFD7E00, rgb(output, 1000));
		// The photo runs from 0 to 2000 ms and the 500 ms fade starts the title at 1500 ms, so
		// 1750 ms falls midway and both red and blue should be between 60 and 200.
		int[] fade = rgb(output, 1750);
		assertTrue(fade[0] > 60 && fade[0] < 200 && fade[2] > 60 && fade[2] < 200);
		// 2500 ms is inside the title alone (1500 to 3500 ms); the video follows from 3500 ms and
		// is sampled at 4000 and 5000 ms.
		assertColour(Color.BLUE, rgb(output, 2500));
		assertColour(Color.RED, rgb(output, 4000));
		assertColour(Color.GREEN, rgb(output, 5000));

		// The preview is built from the intent the export sent, which carries the output path;
		// 5500 ms is shown as 00:05.
		NE_Preview preview = Robolectric.buildActivity(NE_Preview.class, done).setup().get();
		assertEquals("Show", ((TextView) preview.findViewById(R.id.txtFileName)).getText().toString());
		assertEquals("00:05", ((TextView) preview.findViewById(R.id.txtDuration)).getText().toString());
		assertTrue(((TextView) preview.findViewById(R.id.txtFileSize)).getText().toString().endsWith("KB"));
		preview.findViewById(R.id.btnPlayVideo).performClick();
		Intent play = shadowOf(preview).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(output, play.getData().getPath());
		preview.findViewById(R.id.imgBack).performClick();
		// Going back from the preview is recorded as an editor start on the main screen.
		assertEquals(NE_VideoEditorWindow.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		// The project's grid cell now shows the rendered mark.
		assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgRendered).getVisibility());
		// Registers the fake MediaStore from Screens under the media authority before sharing, and
		// sharing must end in a chooser intent.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		Globals.videoEditorWindow.findViewById(R.id.btnShare).performClick();
		Intent share = shadowOf(Globals.videoEditorWindow).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
	}

	@Test
	public void abortAsksThenLeavesNoFile() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Globals.addProject("Long", 0, 0, 0, 0, 0);
		Globals.currentProject = Globals.settings.projects.get(0);
		// A 60000 ms photo makes a long export, so abort is pressed while the export is still
		// running.
		sequence(NE_VideoSequenceBase.sequenceTypes.photo, media("photo.jpg"), 60000);
		Globals.saveSettings();
		Export export = export(main, "Long");
		export.abortButton.performClick();
		// Confirms the abort dialog; afterwards no task is left and no output file exists.
		yes();
		assertTrue(export.isFinishing());
		assertNull(Export.runningTask);
		assertFalse(new File(Globals.currentProject.getProjectOutputPathFileName()).exists());
	}
}
