/*
 * Activity that opens the project named by the projectID extra as Globals.currentProject,
 * registers itself in Globals.videoEditorWindow, and fills sequenceLayout with one view per
 * sequence, each tagged with its index. updateTimeline restores those tags and the labels after
 * the views change order or number, and findSequenceById finds a view by sequence ID rather than
 * position. The options menu opens the screens that add sequences or edit the project.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Timeline of one project: sequenceLayout holds one NE_VideoSequence per stored sequence, in
 * the project's order, with export, upload and share buttons above it.
 */
public class NE_VideoEditorWindow extends Activity {

	LinearLayout sequenceLayout;
	TextView projectNameText;
	ImageButton exportButton;
	ImageButton uploadButton;
	int projectID;
	private Bundle extras;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videoeditor);
		extras = getIntent().getExtras();
		projectID = extras.getInt("projectID");
		// Must run before the sequence views are built, because NE_VideoSequence reads
		// Globals.currentProject.
		Globals.currentProject = Globals.settings.getProjectByID(projectID);
		Globals.videoEditorWindow = this;
		// Thumbnails are cached by sequence ID, which only tells sequences of one project apart.
		Globals.bitmapCache = new BitmapCache();

		projectNameText = (TextView) findViewById(R.id.txtProjectName);
		projectNameText.setText(Globals.currentProject.projectName);
		sequenceLayout = (LinearLayout) findViewById(R.id.sequenceLayout);
		for (int i = 0; i < Globals.currentProject.videoSequences.size(); i++) {
			// false: no sequence is focused when the editor opens.
			NE_VideoSequence sequence = new NE_VideoSequence(this, i, false, this);
			// The tag records the view's position and goes stale when views move, which is why
			// updateTimeline writes it again.
			sequence.setTag(Integer.valueOf(i));
			sequenceLayout.addView(sequence);
		}

		exportButton = (ImageButton) findViewById(R.id.btnExport);
		exportButton.setOnTouchListener(new ExportButtonTouchListener(this));
		exportButton.setOnClickListener(new ExportClickListener(this));
		uploadButton = (ImageButton) findViewById(R.id.btnUpload);
		uploadButton.setOnTouchListener(new UploadButtonTouchListener(this));
		uploadButton.setOnClickListener(new UploadConfirmClickListener(this));
		ImageButton shareButton = (ImageButton) findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareVideoClickListener(this));
	}

	/**
	 * Tags every sequence view with its position and refreshes its arrows and duration.
	 */
	public void updateTimeline() {
		for (int i = 0; i < sequenceLayout.getChildCount(); i++) {
			NE_VideoSequence sequence = (NE_VideoSequence) sequenceLayout.getChildAt(i);
			sequence.setTag(Integer.valueOf(i));
			// Calls the frame's own focus listener with its current focus state, so the arrows
			// match the view's new place without a real focus change.
			sequence.sequenceFrame.getOnFocusChangeListener().onFocusChange(sequence.sequenceFrame, sequence.sequenceFrame.hasFocus());
			// The duration is looked up by position i, so this only shows the right value once the
			// views are in the project's order; seconds times 1000 gives milliseconds.
			sequence.durationLabel.setText(Globals.formatTime((long) (Globals.currentProject.getSequenceDuration(i) * 1000)));
		}
	}

	/**
	 * Returns the view of the sequence with this ID, or null when none shows it.
	 */
	public NE_VideoSequence findSequenceById(int sequenceID) {
		for (int i = 0; i < sequenceLayout.getChildCount(); i++) {
			NE_VideoSequence sequence = (NE_VideoSequence) sequenceLayout.getChildAt(i);
			// Compares the model's ID, not the position tag, so it still works while the tags are
			// out of date.
			if (sequence.sequenceData.sequenceID == sequenceID) {
				return sequence;
			}
		}
		return null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(R.menu.editormenu, menu);
		return true;
	}

	/**
	 * The add items append at the end, the same sources the insert button offers after a sequence.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.mnuAddFromGallery:
				intent = new Intent(this, NE_VideoPicker.class);
				break;
			case R.id.mnuAddFromFileSystem:
				intent = new Intent(this, NE_FileBrowser.class);
				intent.putExtra("browseType", 0);
				break;
			case R.id.mnuAddTitleClip:
				intent = new Intent(this, NE_TitleClip.class);
				intent.putExtra("mode", 0);
				break;
			case R.id.mnuAudioEditor:
				startActivity(new Intent(this, NE_AudioEditorWindow.class));
				// The audio editor gets no extras because it reads Globals.currentProject.
				return true;
			case R.id.mnuProjectSettings:
				intent = new Intent(this, NE_ProjectWindow.class);
				intent.putExtra("projectID", projectID);
				startActivity(intent);
				return true;
			default:
				// Unknown items are reported as handled too, so nothing else processes them.
				return true;
		}
		// Only the three add items reach here, where intent is set; passing the current count
		// appends, so with 4 sequences the new ones start at index 4.
		intent.putExtra("addStartIndex", Globals.currentProject.videoSequences.size());
		startActivity(intent);
		return true;
	}
}
