/*
 * Draws one audio clip as a strip on an editor track and, when editable, lets the user drag it
 * sideways by changing its RelativeLayout left margin. The constructor inflates the layout, sets
 * the tag to the sequence ID, and picks the title and background from the project data for the
 * given track type. While dragging, each candidate margin is clamped to the track's insets and
 * checked with the shared audio editor window's checkCollision; a collision ends the drag. On
 * release the margin is converted into a percentage stored as timelinePos on the matching
 * sequence, and settings are saved. The view relies on a parent with an explicit pixel width and
 * on Globals.currentProject and Globals.audioEditorWindow being set.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NE_AudioSequence extends LinearLayout {
	
	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP or by a collision; moves are ignored while it is
	 * false.
	 */
	private boolean touchActive;
	private boolean touchConsumed;
	/**
	 * Touch x inside this view at ACTION_DOWN. New margin = leftMargin - touchStartX + current x,
	 * so with margin 100, a grab at x 30 and a move to x 40, the margin becomes 110.
	 */
	private int touchStartX;
	private int dragOffset;
	private Context context;
	private LinearLayout contentLayout;
	private TextView titleView;
	
	/**
	 * 0 reads videoSequences by list index, and 1 to 3 look up an audio sequence by ID; any other
	 * value leaves the title and background at the inflated defaults.
	 */
	private int trackType;
	
	private int sequenceID;
	private int inset;
	private boolean editable;
	
	public NE_AudioSequence(Context ctx, int trackType, int sequenceID, int inset, boolean editable) {
		super(ctx);
		context = ctx;
		this.trackType = trackType;
		this.sequenceID = sequenceID;
		this.editable = editable;
		this.inset = inset;
		
		setTag(Integer.valueOf(this.sequenceID));
		
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.audiosequence, this);
		
		contentLayout = (LinearLayout)findViewById(R.id.cntAudioSequence);
		this.titleView = (TextView)findViewById(R.id.txtAudioSequenceTitle);
		
		String genericName;
		
		switch (this.trackType) {
		
		case 0:
			// For track 0, sequenceID is used as a position in videoSequences, not matched against
			// stored IDs.
			genericName = Globals.currentProject.videoSequences.get(this.sequenceID).sourcefileName;
			this.titleView.setText(displayNameOf(genericName));
			contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.audiosequence1normal));
			break;
			
		case 1:
			
			final NE_AudioSequenceBase track1Audio = Globals.currentProject.getAudioSequenceByID(this.sequenceID);
			genericName = track1Audio.sourcefileName;
			this.titleView.setText(displayNameOf(genericName));
			contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.audiosequence2normal));
			break;
			
		case 2:
			
			final NE_AudioSequenceBase track2Audio = Globals.currentProject.getAudioSequenceByID(this.sequenceID);
			genericName = track2Audio.sourcefileName;
			this.titleView.setText(displayNameOf(genericName));
			contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.audiosequence2normal));
			break;
			
		case 3:
			
			final NE_AudioSequenceBase track3Audio = Globals.currentProject.getAudioSequenceByID(this.sequenceID);
			genericName = track3Audio.sourcefileName;
			this.titleView.setText(displayNameOf(genericName));
			contentLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.audiosequence3normal));
			break;
			
		default:
			break;
		}
		
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Whether the view is not editable or the editor is locked or busy, the event still gets
		// the default handling and is reported consumed by the final return true.
		if (!editable) {
			super.onTouchEvent(event);
		} else {
			
			if (Globals.audioEditorWindow.locked | Globals.audioEditorWindow.busy) { 
				super.onTouchEvent(event); 
			} else {
				
			final TouchPointTracker touchPoint = TouchPointTracker.from(event);
			final RelativeLayout.LayoutParams marginParams = (RelativeLayout.LayoutParams)getLayoutParams();
			
			// The parent's layout width must be a real pixel size; MATCH_PARENT or WRAP_CONTENT
			// would put negative constants into the clamping and percentage math.
			final int containerWidth = ((View)getParent()).getLayoutParams().width;
			
			final int viewWidth = this.getLayoutParams().width;
			
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			
			case MotionEvent.ACTION_DOWN:
				
				// At the start of a gesture, ancestors may still intercept; the call near the end
				// then blocks interception for each event that reaches it.
				getParent().requestDisallowInterceptTouchEvent(false);
				touchActive = true;
				touchConsumed = false;
				touchStartX = (int)event.getX();
				
				break;
				
			case MotionEvent.ACTION_UP:
				
				touchActive = false;
				
				// Every entry whose ID matches is updated and triggers its own saveSettings call.
				for (int i = 0; i < Globals.currentProject.audioSequences.size(); i++) {
					if (Globals.currentProject.audioSequences.get(i).sequenceID == sequenceID) {
						
						// Percentage of the usable width between the insets: with inset 20,
						// containerWidth 1040 and leftMargin 520, it is 100 * 500 / 1000 = 50.
						final float offsetPos =
								100f * (((float)marginParams.leftMargin - inset) / ((float)containerWidth - (inset * 2)));
						
						Globals.currentProject.audioSequences.get(i).timelinePos = offsetPos;
						
						Globals.saveSettings();
					}
				}
				
				break;
				
			case MotionEvent.ACTION_MOVE:
				
				if (touchActive) {
					
					dragOffset = marginParams.leftMargin - touchStartX; 
					
					// Clamps to the left inset and returns early, which skips the
					// disallow-intercept call below. A clip at that edge ends the drag, as below.
					if (dragOffset + (int)touchPoint.getX() < inset) {
						if (Globals.audioEditorWindow.checkCollision(trackType, inset, sequenceID)) {
							touchActive = false;
							return true;
						}
						marginParams.setMargins(inset, 0, 0, 0);
						setLayoutParams(marginParams);
						Globals.audioEditorWindow.updateLayout();
						return true;
					}
					
					// Rightmost margin that keeps the strip's right edge one inset from the
					// track's end: 1040 - (20 + 200) = 820 for a 200-pixel strip.
					final int xMax = containerWidth - (inset + viewWidth);
					
					if (dragOffset + (int)touchPoint.getX() > xMax) {
						if (Globals.audioEditorWindow.checkCollision(trackType, xMax, sequenceID)) {
							touchActive = false;
							return true;
						}
						marginParams.setMargins(containerWidth - (viewWidth + inset), 0, 0, 0);
						setLayoutParams(marginParams);
						Globals.audioEditorWindow.updateLayout();
						return true;
					}
					
					// Math.round here and the int truncation in the two edge tests can differ by
					// one pixel at the clamp limits.
					final int xOffset = dragOffset + Math.round(touchPoint.getX()); 
					
					// The collision test receives the candidate margin. A true result leaves the
					// strip where it was and stops the drag, and the later ACTION_UP still stores
					// that position.
					final boolean liveDragConflict = 
							Globals.audioEditorWindow.checkCollision(trackType, xOffset, sequenceID);
					
					if (liveDragConflict) { 
						touchActive = false; 
						return true;
					} else {
						
						marginParams.setMargins(xOffset, 0, 0, 0);
						setLayoutParams(marginParams);
						Globals.audioEditorWindow.updateLayout();
						
					}
						
				} //touch active
				
				break;
			
			}
			
			getParent().requestDisallowInterceptTouchEvent(true);
			if (!touchConsumed) { super.onTouchEvent(event); }
			
			
			} //editable == true
		}
		
		return true;
		
	}

	
	/**
	 * Returns the last segment of the path, so "/music/song.mp3" gives "song.mp3", or "Audio File"
	 * if parsing throws.
	 */
	private static String displayNameOf(String dataPath) {
		String ret = "Audio File";
		try {
			ret = Uri.parse(dataPath).getLastPathSegment();
		} catch (Exception e) { }
		return ret;
	} //fnc
	
} //class
