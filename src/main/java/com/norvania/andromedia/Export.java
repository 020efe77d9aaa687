/*
 * onCreate finds the project named by the projectID extra and wires the abort button. It makes
 * sure a shared MediaHelper exists, then creates the render task, schedules the progress updates
 * and starts the task. The progress task and the abort handler both reach back into this activity
 * through the references they hold.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.util.Timer;

/**
 * Render screen: runningTask renders the project on its own thread while timer shows its
 * progress; the abort button asks before stopping it.
 */
public class Export extends Activity {

	/**
	 * Static, so the running task stays reachable outside this activity instance; each onCreate
	 * replaces it.
	 */
	static RenderTask runningTask;
	ImageButton abortButton;
	ProgressBar progressBar;
	Timer timer;
	NE_ProjectBase project;
	private Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export);
		// Keeps the screen on while this screen is shown, so the device does not sleep during the
		// render.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		extras = getIntent().getExtras();
		// The intent must carry the projectID extra, as ExportClickListener supplies it.
		project = Globals.settings.getProjectByID(extras.getInt("projectID"));
		progressBar = (ProgressBar) findViewById(R.id.prgRender);
		abortButton = (ImageButton) findViewById(R.id.btnAbort);
		abortButton.setOnTouchListener(new AbortButtonTouchListener(this));
		abortButton.setOnClickListener(new RenderHost(this));

		// Created on first use and kept in Globals, so later renders reuse it.
		if (Globals.mediaHelper == null) {
			Globals.mediaHelper = new MediaHelper();
		}
		runningTask = new RenderTask(this, project);
		timer = new Timer();
		// The first update runs at once, then one every 500 ms.
		timer.schedule(new RenderProgressTask(this), 0, 500);
		runningTask.start();
	}

	/**
	 * Ends the render thread after the frame in hand, then has the renderer remove the partial file.
	 */
	final void abortRendering() {
		runningTask.stop();
		Globals.mediaHelper.abortRender();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the progress timer is cancelled here; the render task is left as it is.
		timer.cancel();
	}
}
