/*
 * Serializable record for one audio clip in a project: its source file, trim range, placement on a
 * track and playback options.
 */
package com.norvania.andromedia;

import java.io.Serializable;

public class NE_AudioSequenceBase implements Serializable {
	
	protected NE_AudioSequenceBase() { }
	
	public enum audioSequenceTypes {
		music,
		effect
	}
	
	private static final long serialVersionUID = 4L;
	public int sequenceID = 0;
	public audioSequenceTypes sequenceType = audioSequenceTypes.music;
	public String sourcefileName = "";
	public long startFrame = 0L;
	public long endFrame = 0L;
	public long duration = 0L;
	public float timelinePos = 0f;
	public int volume = 0;
	public int trackIndex = 0;
	public boolean fadeIn = false;
	public boolean fadeOut = false;
	
	/**
	 * Divides the trim length by 1000, so a startFrame of 0 and an endFrame of 4500 give 4.5.
	 */
	public float getDuration() {
		return (float)(endFrame - startFrame) / 1000f;
	}

}
