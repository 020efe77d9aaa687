package com.norvania.andromedia;

/**
 * Start and end frame of a sequence in the rendered output; a() is the start, b() the end.
 */
public final class TimeRange {
	private long startFrame;
	private long endFrame;

	public final void setStartFrame(long startFrame){ this.startFrame= startFrame; }

	public final void setEndFrame(long endFrame){ this.endFrame= endFrame; }

	public final long a(){ return startFrame; }

	public final long b(){ return endFrame; }
}
