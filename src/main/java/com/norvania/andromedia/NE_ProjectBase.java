/*
 * Holds one editing project as a serializable object: its ordered video and audio sequences, coded
 * output settings, and counters for new IDs and file names. Per-sequence lengths are converted to
 * seconds. getSequenceDuration trims the transition overlap, and getProjectDuration,
 * getSequenceRenderTime and getVideoSequenceTimelinePos all build on it, so the order of
 * videoSequences is the timeline order. Title clips are drawn on demand by renderTitleSequence,
 * which getFirstSequenceImage also uses for thumbnails. Output paths combine Globals.storageDir or
 * the saved render location with projectID.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class NE_ProjectBase implements Serializable{

	/**
	 * Part of the serialized form; changing it stops previously written projects from
	 * deserializing.
	 */
	private static final long serialVersionUID = 2L;
	
	public int projectID;
	public String projectName;
	public ArrayList<NE_VideoSequenceBase> videoSequences = new ArrayList<NE_VideoSequenceBase>();
	public ArrayList<NE_AudioSequenceBase> audioSequences = new ArrayList<NE_AudioSequenceBase>();
	/**
	 * The ID counters are serialized with the project, so after a reload they continue where they
	 * stopped instead of restarting at 0.
	 */
	private int lastVideoSequenceID = 0;
	private int lastAudioSequenceID = 0;
	
	//project settings
	public int frameSize = 0; //0=HD (1280x720), 1=MD (640x360), 2=SD (320x240)
	public int outputFileFormat = 0; //0=MP4, 1=MOV, 2=3GP, 3=Real Video (RM), 4=Windows Media (WMV), 5=AVI
	public int outputQuality = 0; //0=HIGH, 1=MEDIUM, 2=LOW
	public int frameRate = 0; //0=24FPS, 1=30 FPS
	public int defaultTransition = 0; //0=None, 1=Crossfade, 2=SlideLeft, 3=Fall, 4=Shrink, 5=Fill
	/**
	 * The get...File methods read these counters but never advance them, so a caller must
	 * increment them after using a name, or the next call returns the same path.
	 */
	public int lastTitleClipIndex = 1;
	public int lastRecordAudioIndex = 1;
	public int lastAudioTimelineScaleFactor = 10;
	public int uploaded = 0;
	
	
	protected NE_ProjectBase(){
		
	}
	
	/**
	 * Post-increment: the first call returns 0, the next returns 1, and so on.
	 */
	public int getNewVideoSequenceID(){
		int rVal = lastVideoSequenceID;
		lastVideoSequenceID = lastVideoSequenceID + 1;
		return rVal;
	}
	
	public int getNewAudioSequenceID(){
		int rVal = lastAudioSequenceID;
		lastAudioSequenceID = lastAudioSequenceID + 1;
		return rVal;
	}

	
	/**
	 * Code 1 gives 30; every other value, unknown codes included, gives 24.
	 */
	public float getProjectFrameRate(){
		float rVal = 24;
		switch (this.frameRate){
			case 0:
				rVal = 24;
				break;
			case 1:
				rVal = 30;
				break;
		}
		return rVal;
	}
	
	/**
	 * For project 7 with index 3 this gives storageDir + /AndroMedia/ProjectFiles/prj7_title3.tta;
	 * getNewAudioClipFile follows the same pattern with _rec and .rcd.
	 */
	public String getNewTitleClipFile(){
		String rVal = "";
		rVal = Globals.storageDir + "/AndroMedia/ProjectFiles/prj" + this.projectID + "_title" + Integer.toString(this.lastTitleClipIndex) + ".tta";
		return rVal;
	}
	
	public String getNewAudioClipFile(){
		String rVal = "";
		rVal = Globals.storageDir + "/AndroMedia/ProjectFiles/prj" + this.projectID + "_rec" + Integer.toString(this.lastRecordAudioIndex) + ".rcd";
		return rVal;
	}
	
	/**
	 * Returns sequence s's length on the timeline in seconds. Video uses source end minus start,
	 * photo and title use duration, each divided by 1000; other types and out-of-range indexes
	 * give 0. For every sequence except the last, a positive transition is subtracted because the
	 * next clip overlaps it, e.g. 5000 with a transition duration of 1 gives 4.
	 */
	float getSequenceDuration(int s){

		float rVal = 0;
		for (int index = 0; index < this.videoSequences.size();index++){
			if (index == s){
				if (this.videoSequences.get(index).sequenceType.toString().equals("video")){
					rVal = (this.videoSequences.get(index).sourceEndFrame - this.videoSequences.get(index).sourceStartFrame) / 1000f;
				} else if (this.videoSequences.get(index).sequenceType.toString().equals("photo")){
					rVal = this.videoSequences.get(index).duration / 1000f;
				} else if (this.videoSequences.get(index).sequenceType.toString().equals("title")){
					rVal = this.videoSequences.get(index).duration / 1000f;
				}
				if ((rVal > 0) && (s != this.videoSequences.size() - 1)){
					if (this.videoSequences.get(index).transitionId > 0){
						rVal = rVal - this.videoSequences.get(index).getTransitionDuration();
					}
				}
			}
		}
		return rVal;
		
	}
	
	/**
	 * Same lengths without the overlap trim, used for a sequence's own rendered span.
	 */
	float getSequenceDurationWithNoTransitionEffect(int s){
		float rVal = 0;
		for (int index = 0; index < this.videoSequences.size();index++){
			if (index == s){
				if (this.videoSequences.get(index).sequenceType.toString().equals("video")){
					rVal = (this.videoSequences.get(index).sourceEndFrame - this.videoSequences.get(index).sourceStartFrame) / 1000f;
				} else if (this.videoSequences.get(index).sequenceType.toString().equals("photo")){
					rVal = this.videoSequences.get(index).duration / 1000f;
				} else if (this.videoSequences.get(index).sequenceType.toString().equals("title")){
					rVal = this.videoSequences.get(index).duration / 1000f;
				}
			}
		}
		return rVal;
	}
	
	/**
	 * Sums the trimmed lengths, so overlapping transition time is counted once; an empty project
	 * gives 0.
	 */
	public float getProjectDuration(){
		float rVal = 0;
		for (int s = 0;s < this.videoSequences.size();s++){
			rVal = rVal + getSequenceDuration(s);
		}
		return rVal;
	}
	
	/**
	 * The start frame is the trimmed length of all earlier sequences times the frame rate. The end
	 * is the start plus the untrimmed length in frames, so a range can run into the next one's
	 * start. At 24 fps after one 5 s clip with no transition, a 3 s clip gets frames 120 to 192.
	 * An unmatched index returns the TimeRange as constructed.
	 */
	public TimeRange getSequenceRenderTime(int sequenceIndex, boolean isTitle){
		TimeRange rVal = new TimeRange();
		float cTimeFrame = 0;
		long ctf = 0;
		float framRate = 0;
		float sDuration = 0;
		for (int sequence =0;sequence < this.videoSequences.size();sequence++){
			float duration = getSequenceDuration(sequence);
			if (sequence == sequenceIndex){
				rVal.setStartFrame((long)cTimeFrame);
				framRate = this.getProjectFrameRate();
				sDuration = getSequenceDurationWithNoTransitionEffect(sequence) * framRate;
				ctf = (long) sDuration + (long) cTimeFrame;
				rVal.setEndFrame(ctf);
				break;
			}
			// The running total is kept as a float and truncated only when stored, so fractional
			// frames are not lost between sequences.
			cTimeFrame = cTimeFrame + (duration * this.getProjectFrameRate());
		}
		return rVal;
	}
	
	/**
	 * Builds a 120x80 thumbnail of the first sequence. A missing file, unknown type or null decode
	 * falls back to a scaled copy of the no-media bitmap; an empty project returns null.
	 */
	Bitmap getFirstSequenceImage(){
		Bitmap bitMap = null;
		if (this.videoSequences.size() == 0){
			return null;
		}
		
		NE_VideoSequenceBase s = this.videoSequences.get(0);
		File f = new File(s.sourcefileName);
		if (s.sequenceType.toString().equals("video")){
			if (f.exists()){
				bitMap = Globals.getScaledVideoFrame(s.sourcefileName, s.sourceStartFrame, 120, 80);
			} else {
				bitMap = null;
			}
		} else if (s.sequenceType.toString().equals("photo")){
			if (f.exists()){
				bitMap = Globals.loadScaledBitmap(s.sourcefileName, 120, 80);
			} else {
				bitMap = null;
			}
		} else if (s.sequenceType.toString().equals("title")){
			// Renders at preview size, scales down, then recycles the preview bitmap once the copy
			// exists.
			Bitmap[] bitMaps = renderTitleSequence(s.sequenceID, true);
			
			bitMap = Bitmap.createScaledBitmap(bitMaps[0], 120, 80, false);
			bitMaps[0].recycle();
		} else {
			bitMap = null;
		}
		if (bitMap == null){
			bitMap = Globals.copyNoMediaBitmap();
			bitMap = Bitmap.createScaledBitmap(bitMap, 120, 80, true);
		}
		return bitMap;
	}
	
	/**
	 * Tiles one 40x40 image across a strip stripWidth wide. Video uses the frame at 0, and title
	 * reads sourcefileName as an image.
	 */
	Bitmap getSequenceThumbStrip(NE_VideoSequenceBase sequence, int stripWidth){
		Bitmap bitMap = null;
		File f = new File(sequence.sourcefileName);
		if (sequence.sequenceType.toString().equals("video")){
			if (f.exists()){
				bitMap = Globals.getScaledVideoFrame(sequence.sourcefileName, 0L, 40, 40);
			}
		} else if (sequence.sequenceType.toString().equals("photo")){
			if (f.exists()){
				bitMap = Globals.loadScaledBitmap(sequence.sourcefileName, 40, 40);
			}
		} else if (sequence.sequenceType.toString().equals("title")){
			bitMap = Globals.loadScaledBitmap(sequence.sourcefileName, 40, 40);
		}
		
		if (bitMap == null){
			bitMap = Globals.copyNoMediaBitmap();
			bitMap = Bitmap.createScaledBitmap(bitMap, 40, 40, true);
		}

		Bitmap rVal = Bitmap.createBitmap(stripWidth, 40, Bitmap.Config.RGB_565);
		int leftPos = 0;
		// Integer division: a 130 px strip gets 3 tiles, and its last 10 px are not drawn on.
		int tiles = stripWidth / 40;
		Canvas c = new Canvas(rVal);
		Paint backD = new Paint();
		backD.setColor(Color.WHITE);
		backD.setStyle(Paint.Style.FILL);
		backD.setTextSize(10);
		
		for (int tile = 0;tile < tiles;tile++){
			c.drawBitmap(bitMap, leftPos, 0, backD);
			leftPos = leftPos + 40;
		}
		bitMap.recycle();
		return rVal;
	}
	
	/**
	 * Returns background then text layer. Full-size renders draw text on a separate ARGB_4444
	 * layer, apart from the opaque RGB_565 background. In preview, element 1 is null and text goes
	 * onto the background. If several sequences share sequenceID the last wins; with none, two
	 * blank 100x100 bitmaps are returned.
	 */
	public Bitmap[] renderTitleSequence(int sequenceID, boolean forPreview){
		Bitmap[] rVal = null;
		NE_VideoSequenceBase s = null;
		for (int index = 0;index < this.videoSequences.size();index++){
			s = this.videoSequences.get(index).sequenceID == sequenceID ? this.videoSequences.get(index) : s;
		}
		if (s == null){
			Bitmap[] rawBitmap = new Bitmap[2];
			rawBitmap[0] = Bitmap.createBitmap(100, 100,Bitmap.Config.RGB_565);
			rawBitmap[1] = Bitmap.createBitmap(100, 100,Bitmap.Config.RGB_565);
			rVal = rawBitmap;
			return rVal;
		}
		int vHeight = 0;
		int vWidth = 0;
		if (!forPreview){
			// Codes 1 and 2 use the same render canvas.
			switch (this.frameSize){
				case 0:
					vWidth = 1560;
					vHeight = 960;
					break;
				case 1:
					vWidth = 1040;
					vHeight = 640;
					break;
				case 2:
					vWidth = 1040;
					vHeight = 640;
					break;
			}
		} else if (forPreview){
			vWidth = 173;
			vHeight = 106;
		}
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Bitmap tBackGroundBitmap = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(tBackGroundBitmap);
		// the text goes onto a separate transparent layer unless rendering a preview
		Bitmap tTransAlphaBitMap = null;
		Canvas cTrans = null;
		if (forPreview == false){
			tTransAlphaBitMap = Bitmap.createBitmap(vWidth, vHeight, Bitmap.Config.ARGB_4444);
			cTrans = new Canvas(tTransAlphaBitMap);
		}
		// Type 0 fills with the colour. Type 1 stretches the image over the whole canvas, ignoring
		// aspect ratio; a missing or undecodable file leaves the canvas as created.
		switch (s.titleBgType){
			case 0:
				c.drawColor(s.titeBGColor);
				break;
			case 1:
				File f = new File(s.titleBgSource);
				if (f.exists()){
					Bitmap bitMap = null;
					BitmapFactory.Options opt = new BitmapFactory.Options();
					opt.inPreferredConfig = Bitmap.Config.RGB_565;
					if (forPreview == false) {
						// The bounds-only pass reads the image size so Globals.calculateSampleSize
						// can choose a downsampling factor before the real decode.
						opt.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(s.titleBgSource, opt);
						opt.inSampleSize = Globals.calculateSampleSize(opt.outWidth, opt.outHeight);
						opt.inJustDecodeBounds = false;
					} else if (forPreview ==  true) {
						// Previews skip the bounds pass and decode at 1/8 size in each dimension.
						opt.inSampleSize = 8;
						opt.inJustDecodeBounds = false;
					}
					try{
						bitMap = BitmapFactory.decodeFile(s.titleBgSource, opt);
					} catch(Exception e){
						bitMap = null;
					}
					if (bitMap != null){
						c.drawBitmap(bitMap, new Rect(0, 0, bitMap.getWidth(), bitMap.getHeight()), new Rect(0,0,vWidth, vHeight), paint);
					}
				}
				break;
		}
		
		paint.setDither(false);
		paint.setShader(null);
		if (s.titleItems != null) {
			int index = 0;
			for (index = 0; index < s.titleItems.size(); index++){
				NE_TitleClipItemBase item = s.titleItems.get(index);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(item.textColor);
				if ((item.textBold == false) && (item.textItalic == false)){
					paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				} else if ((item.textBold == true) && (item.textItalic == false)){
					paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				} else if ((item.textBold == false) && (item.textItalic == true)){
					paint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
				} else if ((item.textBold == true) && (item.textItalic == true)){
					paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
				}
				
				switch(item.textAligment){
					case 0:
						paint.setTextAlign(Paint.Align.LEFT);
						break;
					case 1:
						paint.setTextAlign(Paint.Align.CENTER);
						break;
					case 2:
						paint.setTextAlign(Paint.Align.RIGHT);
						break;
				}
				
				// item positions are stored relative to a 520x320 editor area
				paint.setTextSize((( vWidth / 100f) * 2) * ((item.textSize * 100) / 520));
				// Editor coordinates become percentages, then canvas pixels: itemX 260 of 520 is
				// 50%, giving pointX 780 on a 1560-wide canvas.
				float rItemX = (100 * item.itemX) / 520f;
				float rItemY = (100 * item.itemY) / 320f;
				float rItemH = (100 * item.itemH) / 320f;
				float pointX = (vWidth / (float)100) * rItemX;
				float pointY = (vHeight / (float)100) * rItemY;
				float pointH = (vHeight / (float)100) * rItemH;
				
				float ptsY = 0;
				int rObjects = 0;
				rObjects = item.text.trim().toString().split("\n").length;
				// One line sits half the item height down; n lines are spaced height/n + 5 apart.
				// With height 90 and 3 lines, the baselines fall 35, 70 and 105 below pointY.
				if (rObjects <= 1){
					ptsY = pointH / 2f;
				} else if (rObjects > 1){
					ptsY = (pointH / rObjects) + 5;
				}
				
				paint.setColor(item.textColor);
		        String lines[] = item.text.split("\n");
		        float lineY = ptsY;
		        for (String tItem:lines) {
		        	if (!forPreview){
		        		cTrans.drawText(tItem, pointX, pointY+lineY, paint);
		        	} else if (forPreview){
			        	c.drawText(tItem, pointX, pointY+lineY, paint);
		        	}
		        	lineY += ptsY;
		        }
			}
		}
		rVal = new Bitmap[2];
		rVal[0] = tBackGroundBitmap;
		rVal[1] = tTransAlphaBitMap;
		
		return rVal;
	}
	
	int[] getProjectFrameSize(){
		int[] t = new int[2];
		t[0] = 0; // width
		t[1] = 0; // height
		switch (this.frameSize) {
			case 0:
				t[0] = 1280;
				t[1] = 720;
				break;
			case 1:
				t[0] = 640;
				t[1] = 360;
				break;
			case 2:
				t[0] = 320;
				t[1] = 240;
				break;
		}
		return t;
	}
	
	/**
	 * A null, empty or non-directory renderLocation is replaced by storageDir and written back
	 * with Globals.saveSettings, so later calls see the corrected value. Returns e.g.
	 * dir/Project7.mp4; an unknown format code adds no extension.
	 */
	String getProjectOutputPathFileName(){
		String extension = "";
		switch (this.outputFileFormat) {
			case 0:
				extension = ".mp4";
				break;
			case 1:
				extension = ".mov";
				break;
			case 2:
				extension = ".3gp";
				break;
			case 3:
				extension = ".rm";
				break;
			case 4:
				extension = ".wmv";
				break;
			case 5:
				extension = ".avi";
				break;
		}
		
		String userDirectory = "";
		if (Globals.settings.renderLocation == null){
			userDirectory = Globals.storageDir;
			Globals.settings.renderLocation = Globals.storageDir;
			Globals.saveSettings();
			
		} else if (Globals.settings.renderLocation != null){
			if (Globals.settings.renderLocation.equals("")) {
				userDirectory = Globals.storageDir;
				Globals.settings.renderLocation = Globals.storageDir;
				Globals.saveSettings();
			} else {
				userDirectory = Globals.settings.renderLocation;
			}
		}
		if (new File(userDirectory).isDirectory() == false){
			userDirectory = Globals.storageDir;
			Globals.settings.renderLocation = Globals.storageDir;
			Globals.saveSettings();
		}
		return userDirectory + "/" + "Project" + Integer.toString(this.projectID)  + extension;
	}
	
	String getProjectFileName(){
		String extension = "";
		switch (this.outputFileFormat) {
			case 0:
				extension = ".mp4";
				break;
			case 1:
				extension = ".mov";
				break;
			case 2:
				extension = ".3gp";
				break;
			case 3:
				extension = ".rm";
				break;
			case 4:
				extension = ".wmv";
				break;
			case 5:
				extension = ".avi";
				break;
		}
		return "Project" + Integer.toString(this.projectID)  + extension;
	}
	
	/**
	 * Linear search returning the first audio sequence with that ID, or null.
	 */
	NE_AudioSequenceBase getAudioSequenceByID(int audioID){
		int index = 0;
		for (index = 0; index < this.audioSequences.size(); index++){
			if (this.audioSequences.get(index).sequenceID == audioID) {
				return this.audioSequences.get(index);
			}
		}
		return null;
	}
	
	public void removeAudioSequenceByID(int audioID){
		int index = 0;
		for (index = 0; index < this.audioSequences.size(); index++){
			if (this.audioSequences.get(index).sequenceID == audioID) {
				this.audioSequences.remove(index);
			}
		}
	}
	
	/**
	 * Gives the sequence's start as a percentage of project duration: trimmed lengths 4 and 6 put
	 * index 1 at 40. Returns 0 for the first entry. Returns -1 for an out-of-range index or a
	 * transition-type entry, and such entries are left out of the running total.
	 */
	public float getVideoSequenceTimelinePos(int sequenceIndex){
		float rVal = -1;
		float tDur = 0;
		float pVal = 0;
		int i = 0;
		for (i = 0; i < this.videoSequences.size(); i++){
			if (this.videoSequences.get(i).sequenceType.toString().equals("transition")) continue;
			if (i == sequenceIndex){
				if (tDur  <= 0){
					pVal = 0;
				} else {
					pVal = (tDur * 100) / getProjectDuration();
				}
				rVal = pVal;
				break;
			}
			tDur = tDur + getSequenceDuration(i);
		}
		return rVal;
	}
	
	/**
	 * Each channel is scaled by 1/0.7 and capped at 255. i is 3, so nonzero channels below 3
	 * become 3: 100, 2, 0 becomes 142, 3, 0.
	 */
	public int brighter(int colour){
		int r = Color.red(colour);
		int g = Color.green(colour);
		int b = Color.blue(colour);
		// 1. black returns dark grey
		// 2. applying brighter to blue will always return blue, brighter
		// 3. non pure color (non zero rgb) will eventually return white
		int i = (int) (1 / (1.0 - 0.7));
		if ( r == 0 && g == 0 && b == 0) {
			return Color.DKGRAY;
		}
		// small non-zero components are raised to the minimum, the others are scaled up
		r = ( r > 0 && r < i ) ? i : Math.min((int)(r/0.7), 255);
		g = ( g > 0 && g < i ) ? i : Math.min((int)(g/0.7), 255);
		b = ( b > 0 && b < i ) ? i : Math.min((int)(b/0.7), 255);
		
		return Color.rgb(r, g, b);
	}
}
