package com.norvania.andromedia.host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.andromedia.Globals;
import com.norvania.andromedia.Main;
import com.norvania.andromedia.NE_ProjectWindow;
import com.norvania.andromedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host stand-in: starts the program's launcher activity, Main, in Robolectric (the program's host
 * here), prints what the screen shows and saves a picture of it. The external storage is the
 * folder of -Deditor.storage (target/sdcard by default), so projects.bif is kept from one
 * start to the next; -Deditor.newProject=NAME first creates a project through the start
 * screen and the project window, and -Deditor.uploadService=URL stores the address of the
 * YouTube service (its stand-in in stubs/youtube) in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

	@Test
	public void start() throws Exception {
		File storage = new File(System.getProperty("editor.storage", "target/sdcard"));
		storage.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(storage.getAbsoluteFile().toPath());
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		if (System.getProperty("editor.uploadService") != null) {
			Globals.settings.uploadServiceAddress = System.getProperty("editor.uploadService");
			Globals.saveSettings();
		}
		String name = System.getProperty("editor.newProject");
		if (name != null) {
			View newProject = main.findViewById(R.id.btnNewProject);
			if (newProject != null) {
				newProject.performClick();
			} else {
				shadowOf(main).clickMenuItem(R.id.createNew);
			}
			Intent intent = shadowOf(main).getNextStartedActivity();
			NE_ProjectWindow window = Robolectric.buildActivity(NE_ProjectWindow.class, intent).setup().get();
			((TextView) window.findViewById(R.id.btnProjectName)).setText(name);
			window.findViewById(R.id.btnOK).performClick();
			main = Robolectric.buildActivity(Main.class).setup().get();
		}
		View screen = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " (storage " + storage + ")");
		print(screen, "");
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File out = new File(System.getProperty("editor.picture", "target/start.png"));
		FileOutputStream stream = new FileOutputStream(out);
		picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		System.out.println("== picture: " + out);
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line.append(" [image ").append(((ImageView) view).getDrawable().getIntrinsicWidth()).append('x')
					.append(((ImageView) view).getDrawable().getIntrinsicHeight()).append(']');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
