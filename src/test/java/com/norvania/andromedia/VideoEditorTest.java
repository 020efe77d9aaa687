/*
 * Runs one long Robolectric scenario against the video editor. A project with a photo, a video and
 * a title sequence is saved and opened from the start screen's grid, then focus, insert, clone,
 * delete, move, transition, share, upload, export and menu actions are tried in turn. After each
 * change assertInStep compares the project from stored() with the timeline's sequence views, so
 * every step starts from the order the previous ones left. The helpers sequence, media, stored,
 * open, pickItem, answer and yes come in through the static import of Screens.
 */
package com.norvania.andromedia;

import static com.norvania.andromedia.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {

	/**
	 * Set only once the editor activity is open; view and assertInStep read it, so neither can run
	 * before that.
	 */
	private NE_VideoEditorWindow editor;

	private NE_VideoSequence view(int index) {
		// Timeline children are taken as NE_VideoSequence views in project order; getChildAt gives
		// null past the last child, so a bad index fails where the result is used.
		return (NE_VideoSequence) editor.sequenceLayout.getChildAt(index);
	}

	/** The stored project and the timeline hold the same sequences, in order, with its durations. */
	private void assertInStep(int... ids) throws Exception {
		// Compares the project that stored() returns for the editor's projectID with the views;
		// called with no ids, it checks that both are empty.
		NE_ProjectBase stored = stored().getProjectByID(editor.projectID);
		assertEquals(ids.length, stored.videoSequences.size());
		assertEquals(ids.length, editor.sequenceLayout.getChildCount());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], stored.videoSequences.get(i).sequenceID);
			assertEquals(ids[i], view(i).sequenceData.sequenceID);
			// The stored duration is scaled by 1000 before formatTime, so a 5-second sequence
			// gives 5000 and the label "00:05"; the cast drops any fraction of a millisecond.
			assertEquals(Globals.formatTime((long) (stored.getSequenceDuration(i) * 1000)), view(i).durationLabel.getText().toString());
		}
	}

	@Test
	public void timelineOperationsKeepProjectAndViewsInStep() throws Exception {
		// setup() takes Main through create, start and resume before the project exists, so the
		// grid shows it only after refreshView.
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Globals.addProject("Trip", 2, 0, 0, 0, 0);
		// Takes the first stored project as the new one, which holds only if storage held no
		// project before; the name check after the editor opens would catch otherwise.
		Globals.currentProject = Globals.settings.projects.get(0);
		// Sequences get ids in the order they are added: 0 for the photo, 1 for the video and 2
		// for the title. The first timeline check relies on this. The last argument is the length
		// in milliseconds, as the video's "00:05" label shows.
		sequence(NE_VideoSequenceBase.sequenceTypes.photo, media("photo.jpg"), 5000);
		sequence(NE_VideoSequenceBase.sequenceTypes.video, media("clip.mp4"), 5000);
		NE_VideoSequenceBase title = sequence(NE_VideoSequenceBase.sequenceTypes.title, "", 3000);
		// A title item with known text, so that the clone step can check that items are copied
		// too.
		NE_TitleClipItemBase item = new NE_TitleClipItemBase();
		item.text = "Hello";
		title.titleItems.add(item);
		// Saved before the grid refreshes and the editor opens, so the editor works from the
		// stored project.
		Globals.saveSettings();
		main.refreshView();
		GridView grid = (GridView) main.findViewById(R.id.gridView1);
		// The first grid cell is built from the adapter and its project image is clicked, which
		// starts the editor for that project.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgProject).performClick();
		editor = open(main, NE_VideoEditorWindow.class);

		assertEquals("Trip", editor.projectNameText.getText().toString());
		assertInStep(0, 1, 2);
		assertEquals("00:05", view(1).durationLabel.getText().toString());
		// The video sequence's thumbnail must be mostly red at pixel (5, 5), which checks the
		// frame taken from the clip that media supplied.
		Bitmap thumb = ((BitmapDrawable) ((ImageView) view(1).findViewById(R.id.imgSequence)).getDrawable()).getBitmap();
		assertTrue(Color.red(thumb.getPixel(5, 5)) > 200 && Color.green(thumb.getPixel(5, 5)) < 60);

		// focus shows the tools; the first has no back arrow, the last no forward arrow
		view(0).sequenceFrame.requestFocus();
		assertEquals(View.VISIBLE, view(0).toolPanel.getVisibility());
		assertEquals(View.INVISIBLE, view(0).prevButton.getVisibility());
		assertEquals(View.VISIBLE, view(0).nextButton.getVisibility());
		view(2).sequenceFrame.requestFocus();
		// Focusing another sequence hides the first one's tools, so only one tool panel shows at a
		// time.
		assertEquals(View.INVISIBLE, view(0).toolPanel.getVisibility());
		assertEquals(View.INVISIBLE, view(2).nextButton.getVisibility());

		// insert offers the three sources after the sequence
		view(0).insertButton.performClick();
		// Item 2 is the title source, which starts NE_TitleClip; addStartIndex is one past the
		// clicked sequence, so new sequences land after it.
		pickItem(2);
		Intent insert = shadowOf(editor).getNextStartedActivity();
		assertEquals(NE_TitleClip.class.getName(), insert.getComponent().getClassName());
		assertEquals(1, insert.getIntExtra("addStartIndex", -1));

		// duplicate copies the title with its items
		view(2).findViewById(R.id.btnClone).performClick();
		// The copy gets the next free id, 3, and takes the original's place, which pushes the
		// original title one step to the right.
		assertInStep(0, 1, 3, 2);
		NE_VideoSequenceBase copy = stored().getProjectByID(editor.projectID).videoSequences.get(2);
		assertEquals("Hello", copy.titleItems.get(0).text);
		// The copy's title item is a different object from the original's, so editing one leaves
		// the other alone.
		assertNotSame(title.titleItems.get(0), Globals.currentProject.videoSequences.get(2).titleItems.get(0));

		// delete asks first
		view(1).findViewById(R.id.btnDelete).performClick();
		// Declining leaves the timeline as it was.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertInStep(0, 1, 3, 2);
		// The video's thumbnail is kept before the confirmed delete so that its recycling can be
		// checked: deleting a sequence frees its bitmap.
		Bitmap strip = ((BitmapDrawable) ((ImageView) view(1).findViewById(R.id.imgSequence)).getDrawable()).getBitmap();
		view(1).findViewById(R.id.btnDelete).performClick();
		yes();
		assertInStep(0, 3, 2);
		assertTrue(strip.isRecycled());

		// move forward, then back
		view(0).nextButton.performClick();
		// Runs the main looper 500 ms ahead, so that work the move posts for later has run before
		// the order is checked; 0, 3, 2 becomes 3, 0, 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertInStep(3, 0, 2);
		// Moving the last sequence back swaps it with its left neighbour: 3, 0, 2 becomes 3, 2, 0.
		view(2).prevButton.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertInStep(3, 2, 0);

		// a cross fade of normal speed shortens the sequence by a second and shows its icon
		view(1).transitionButton.performClick();
		NE_TransitionWindow transitions = open(editor, NE_TransitionWindow.class);
		ListView list = (ListView) transitions.findViewById(R.id.transList);
		// Row 1 of the list is transition id 1, whose icon trans_01icn is compared below.
		list.getAdapter().getView(1, null, list).performClick();
		transitions.normalRadio.setChecked(true);
		transitions.findViewById(R.id.btnOk).performClick();
		assertEquals(1, stored().getProjectByID(editor.projectID).videoSequences.get(1).transitionId);
		assertInStep(3, 2, 0);
		// Sequence 1 is now the 3-second title, and the one-second fade leaves 2 seconds, shown as
		// "00:02". The assertInStep just before shows that the stored duration already includes
		// the cut.
		assertEquals("00:02", view(1).durationLabel.getText().toString());
		Bitmap icon = BitmapFactory.decodeResource(editor.getResources(), R.drawable.trans_01icn);
		assertTrue(icon.sameAs(((BitmapDrawable) view(1).transitionButton.getDrawable()).getBitmap()));

		// without a rendered file, share and upload say so; export opens the render
		editor.findViewById(R.id.btnShare).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("render this project to share"));
		editor.uploadButton.performClick();
		// Upload asks a question first; the render message appears only after yes() answers it.
		yes();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("render this project to upload"));
		editor.exportButton.performClick();
		assertEquals(Export.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

		// the last sequence deleted leaves an empty timeline that the menu fills again
		for (int i = 0; i < 3; i++) {
			// Index 0 each time, since every confirmed delete shifts the rest left; three deletes
			// empty the timeline.
			view(0).findViewById(R.id.btnDelete).performClick();
			yes();
		}
		assertInStep();
		shadowOf(editor).clickMenuItem(R.id.mnuAddFromFileSystem);
		Intent add = shadowOf(editor).getNextStartedActivity();
		assertEquals(NE_FileBrowser.class.getName(), add.getComponent().getClassName());
		// With nothing on the timeline, additions from the menu start at index 0.
		assertEquals(0, add.getIntExtra("addStartIndex", -1));
		shadowOf(editor).clickMenuItem(R.id.mnuAudioEditor);
		assertEquals(NE_AudioEditorWindow.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}
}
