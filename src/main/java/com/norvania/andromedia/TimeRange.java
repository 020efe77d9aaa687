/*
 * A mutable holder filled by NE_ProjectBase.getSequenceRenderTime and read by RenderTask.
 */
package com.norvania.andromedia;

/**
 * Start and end frame of a sequence in the rendered output.
 */
public final class TimeRange {
	private long startFrame;
	/**
	 * RenderTask treats the end as exclusive: the sequence covers frames from start up to end - 1.
	 */
	private long endFrame;

	public final void setStartFrame(long startFrame){ this.startFrame= startFrame; }

	public final void setEndFrame(long endFrame){ this.endFrame= endFrame; }

	public final long getStartFrame(){ return startFrame; }

	public final long getEndFrame(){ return endFrame; }
}
