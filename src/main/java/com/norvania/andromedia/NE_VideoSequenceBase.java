/*
 * Data holder for a sequence: its public fields are read and written directly by the editor
 * screens, and its few methods turn stored codes and rectangles into the values the renderer uses.
 */
package com.norvania.andromedia;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable model of one video, photo or title sequence. Changing serialVersionUID makes
 * streams written under the old value fail to deserialize.
 */
public class NE_VideoSequenceBase implements Serializable {

	/**
	 * Protected: only subclasses and classes in this package can call it.
	 */
	protected NE_VideoSequenceBase() { }

	/**
	 * Enum values serialize by constant name, so renaming or removing a constant breaks older
	 * saved data.
	 */
	public enum sequenceTypes {
		video,
		photo,
		title
	}

	public enum sequenceEffects {
		fitframe,
		crop,
		kenBurns
	}

	private static final long serialVersionUID = 3L;
	public int sequenceID = 0;
	public sequenceTypes sequenceType = sequenceTypes.video;
	public String sourcefileName = "";
	/**
	 * Used range of the source; NE_VideoCrop shows the picture at sourceStartFrame.
	 */
	public long sourceStartFrame = 0L;
	public long sourceEndFrame = 0L;
	public long duration = 0L;
	public int audioVolume = 0;
	public boolean audioFadeIn = false;
	public boolean audioFadeOut = false;
	public int transitionId = 0; //0=None, 1=Crossfade, 2=SlideLeft, 3=Fall, 4=Shrink, 5=Fill
	public int transitionDuration = 0; //0=fast, 1=normal, 2=long
	public int titleBgType = 0; //0=colour, 1=picture
	public String titleBgSource = "";
	/**
	 * Opaque black in ARGB.
	 */
	public int titeBGColor = 0xFF000000;
	public int lastTitleItemID = 0;
	/**
	 * Not initialised here, so it is null until set, and getTitleClipItemByID needs it set.
	 */
	public ArrayList<NE_TitleClipItemBase> titleItems;
	public String contentText = "";
	public sequenceEffects sequenceEffect = sequenceEffects.fitframe;
	// rectangles in pixels of the bitmap the renderer draws
	public int cropEffectX, cropEffectY, cropEffectW, cropEffectH;
	public int kenBurnsEffectStartX, kenBurnsEffectStartY, kenBurnsEffectStartW, kenBurnsEffectStartH;
	public int kenBurnsEffectEndX, kenBurnsEffectEndY, kenBurnsEffectEndW, kenBurnsEffectEndH;
	public long effectDuration = 0L;

	/**
	 * Seconds of the transition: fast 0.5, normal 1, long 2. Never 0, because the renderer
	 * divides by it.
	 */
	public float getTransitionDuration() {
		switch (transitionDuration) {
			case 0:
				return 0.5f;
			case 2:
				return 2f;
			default:
				return 1f;
		}
	}

	/**
	 * Post-increment, like NE_ProjectBase.getNewVideoSequenceID.
	 */
	public int getNewTitleItemID() {
		int rVal = lastTitleItemID;
		// Returns the stored value and then advances it, so the first ID is 0 and IDs don't repeat
		// unless lastTitleItemID is reset.
		lastTitleItemID = lastTitleItemID + 1;
		return rVal;
	}

	/**
	 * Returns the first item with this ID, or null when there is none.
	 */
	public NE_TitleClipItemBase getTitleClipItemByID(int id) {
		for (int i = 0; i < titleItems.size(); i++) {
			if (titleItems.get(i).ID == id) {
				return titleItems.get(i);
			}
		}
		return null;
	}

	/**
	 * Maps a rectangle onto the whole frame: 0 the crop, 1 the Ken Burns start, 2 its end.
	 */
	public Matrix getMatrixesForFrameSize(int which, int frameWidth, int frameHeight) {
		// Any value other than 1 or 2 uses the crop rectangle.
		RectF source;
		switch (which) {
			case 1:
				source = new RectF(kenBurnsEffectStartX, kenBurnsEffectStartY, kenBurnsEffectStartX + kenBurnsEffectStartW, kenBurnsEffectStartY + kenBurnsEffectStartH);
				break;
			case 2:
				source = new RectF(kenBurnsEffectEndX, kenBurnsEffectEndY, kenBurnsEffectEndX + kenBurnsEffectEndW, kenBurnsEffectEndY + kenBurnsEffectEndH);
				break;
			default:
				source = new RectF(cropEffectX, cropEffectY, cropEffectX + cropEffectW, cropEffectY + cropEffectH);
				break;
		}
		Matrix matrix = new Matrix();
		// FILL scales x and y separately, so a 100x50 rectangle on a 640x360 frame is scaled by
		// 6.4 and 7.2, and its corner is moved to the frame's origin.
		matrix.setRectToRect(source, new RectF(0, 0, frameWidth, frameHeight), Matrix.ScaleToFit.FILL);
		return matrix;
	}
}
