/*
 * One test of the first launch and a relaunch: the first shows the start screen and writes the
 * settings file, and once a project with a 5 s clip is saved, the next launch shows the project
 * grid.
 */
package com.norvania.andromedia;

import static com.norvania.andromedia.Screens.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@Test
	public void startsOnTheStartScreenThenOnTheProjectGrid() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnNewProject).getVisibility());
		assertNull(main.findViewById(R.id.gridView1));
		assertTrue(Globals.adsInitialized);
		assertNotNull(Globals.noMediaBitmap);
		assertTrue(new File(Globals.storageDir, "AndroMedia/projects.bif").exists());
		// Each launch raises launchCountForRating: 2 after this one, 3 after the next.
		assertEquals(2, stored().launchCountForRating);

		Globals.addProject("Holiday", 2, 0, 0, 0, 0);
		Globals.currentProject = Globals.settings.projects.get(0);
		sequence(NE_VideoSequenceBase.sequenceTypes.video, media("clip.mp4"), 5000);
		Globals.saveSettings();
		main = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(3, stored().launchCountForRating);
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals("Holiday", ((TextView) row.findViewById(R.id.txtProjectTitle)).getText().toString());
		// 5000 ms shows as 00:05.
		assertEquals("00:05", ((TextView) row.findViewById(R.id.txtProjectDuration)).getText().toString());
		// the thumbnail is the clip's first frame, which is red
		Bitmap thumb = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imgProject)).getDrawable()).getBitmap();
		int pixel = thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2);
		// Red is checked with a margin rather than as an exact value, at the thumbnail's centre.
		assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
	}
}
