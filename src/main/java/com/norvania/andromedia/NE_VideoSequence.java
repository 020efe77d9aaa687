/*
 * View for one sequence on the editor timeline, built from the project's sequence at the given
 * index. The constructor inflates the layout, shows the duration and a thumbnail strip from
 * Globals.bitmapCache, wires each tool button to its listener, hides the tools that don't fit the
 * sequence type, and picks the transition icon. Other classes reach its parts through the package
 * fields, as updateTimeline does with sequenceFrame and durationLabel. moveSequence only animates
 * a move; the project and the timeline change in SequenceMoveAnimationListener.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One sequence on the editor's timeline: its thumbnail strip and duration in a frame that takes
 * focus on a tap, the tools and arrows shown while it is focused, and its transition button.
 */
public class NE_VideoSequence extends LinearLayout {

	Context context;
	NE_VideoEditorWindow owner;
	/**
	 * Taken from the list once, so the view keeps the same model object after the list is
	 * reordered; its sequenceID is what findSequenceById matches.
	 */
	NE_VideoSequenceBase sequenceData;
	View sequenceFrame;
	View editPanel;
	View toolPanel;
	ImageButton prevButton;
	ImageButton nextButton;
	ImageButton insertButton;
	ImageButton transitionButton;
	TextView durationLabel;
	private boolean selected;

	public NE_VideoSequence(Context context, int index, boolean selected, NE_VideoEditorWindow owner) {
		super(context);
		this.context = context;
		this.owner = owner;
		this.selected = selected;
		this.sequenceData = Globals.currentProject.videoSequences.get(index);
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this layout itself, so the findViewById calls below search the inflated
		// children.
		inflater.inflate(R.layout.videosequence, this);

		sequenceFrame = findViewById(R.id.sequenceFrame);
		editPanel = findViewById(R.id.editPanel);
		toolPanel = findViewById(R.id.toolPanel);
		durationLabel = (TextView) findViewById(R.id.txtSequenceDuration);
		durationLabel.setText(Globals.formatTime((long) (Globals.currentProject.getSequenceDuration(index) * 1000)));

		// The strip is built once per sequence ID and then shared through the cache.
		Bitmap thumb = Globals.bitmapCache.getBitmap(sequenceData.sequenceID);
		if (thumb == null) {
			thumb = Globals.currentProject.getSequenceThumbStrip(sequenceData, 120);
			Globals.bitmapCache.putBitmap(sequenceData.sequenceID, thumb);
		}
		((ImageView) findViewById(R.id.imgSequence)).setImageBitmap(thumb);

		// Setting any click listener makes the frame clickable.
		sequenceFrame.setOnClickListener(new NoOpSequenceClickListener(this));
		// updateTimeline also calls this listener directly, so it has to handle calls that are not
		// real focus changes.
		sequenceFrame.setOnFocusChangeListener(new SequenceFocusChangeListener(this));

		prevButton = (ImageButton) findViewById(R.id.btnPrev);
		prevButton.setOnTouchListener(new PrevSequenceTouchListener(this));
		prevButton.setOnClickListener(new PrevSequenceClickListener(this));
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		nextButton.setOnTouchListener(new NextSequenceTouchListener(this));
		nextButton.setOnClickListener(new NextSequenceClickListener(this));

		insertButton = (ImageButton) findViewById(R.id.btnInsert);
		insertButton.setOnTouchListener(new InsertSequenceTouchListener(this));
		insertButton.setOnClickListener(new AddSequenceClickListener(this));
		ImageButton b = (ImageButton) findViewById(R.id.btnDelete);
		b.setOnTouchListener(new DeleteSequenceTouchListener(this, b));
		b.setOnClickListener(new DeleteSequenceClickListener(this));
		b = (ImageButton) findViewById(R.id.btnClone);
		b.setOnTouchListener(new CloneButtonTouchListener(this, b));
		b.setOnClickListener(new DuplicateSequenceClickListener(this));

		// Only a video can be cut, only a title has text, and a title has no picture to crop.
		b = (ImageButton) findViewById(R.id.btnCut);
		b.setOnTouchListener(new CutButtonTouchListener(this, b));
		b.setOnClickListener(new TrimClickListener(this));
		if (sequenceData.sequenceType != NE_VideoSequenceBase.sequenceTypes.video) {
			// GONE rather than INVISIBLE, so hidden buttons take no space in the panel.
			b.setVisibility(View.GONE);
		}
		b = (ImageButton) findViewById(R.id.btnCrop);
		b.setOnTouchListener(new CropButtonTouchListener(this, b));
		b.setOnClickListener(new SequenceCropClickListener(this));
		if (sequenceData.sequenceType == NE_VideoSequenceBase.sequenceTypes.title) {
			b.setVisibility(View.GONE);
		}
		b = (ImageButton) findViewById(R.id.btnText);
		b.setOnTouchListener(new TextButtonTouchListener(this, b));
		b.setOnClickListener(new TitleClipClickListener(this));
		if (sequenceData.sequenceType != NE_VideoSequenceBase.sequenceTypes.title) {
			b.setVisibility(View.GONE);
		}

		transitionButton = (ImageButton) findViewById(R.id.btnTransition);
		transitionButton.setOnTouchListener(new SettingsButtonTouchListener(this));
		transitionButton.setOnClickListener(new TransitionClickListener(this));
		// Icons exist only for transitions 1 to 5; 0 and any other value show the settings icon.
		switch (sequenceData.transitionId) {
			case 1:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.trans_01icn));
				break;
			case 2:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.trans_02icn));
				break;
			case 3:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.trans_03icn));
				break;
			case 4:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.trans_04icn));
				break;
			case 5:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.trans_05icn));
				break;
			default:
				transitionButton.setImageDrawable(getResources().getDrawable(R.drawable.settings));
				break;
		}
	}

	/**
	 * A sequence created selected takes focus once it is on the timeline, since focus needs the
	 * parent that the focus listener reads.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (selected) {
			selected = false;
			// Clearing selected first means only the first attach takes focus, never a later one.
			sequenceFrame.requestFocus();
		}
	}

	/**
	 * Slides the sequence one place forward (0) or back (1); SequenceMoveAnimationListener moves
	 * it in the project and on the timeline when the slide ends.
	 */
	final void moveSequence(int direction) {
		// The cast assumes the view sits directly in a LinearLayout, as it does in sequenceLayout.
		LinearLayout parent = (LinearLayout) getParent();
		// Captured before the slide, because the listener needs the starting position.
		int index = parent.indexOfChild(this);
		// Direction 0 slides right by the view's own width, any other value left: a 200-pixel view
		// moves by +200 or -200.
		float distance = (direction == 0) ? getWidth() : -getWidth();
		TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
		// The slide lasts 300 ms, and a TranslateAnimation only moves the drawing, so the layout
		// changes only when the listener runs.
		animation.setDuration(300);
		animation.setAnimationListener(new SequenceMoveAnimationListener(this, index, direction, parent));
		startAnimation(animation);
	}
}
