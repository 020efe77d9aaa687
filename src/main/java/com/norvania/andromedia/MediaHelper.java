/*
 * Declares the native entry points of the renderer; every int result is a success flag, so a
 * caller checks it before making the next call.
 */
package com.norvania.andromedia;

/**
 * Java face of the native renderer. A render starts with the output file and the array of
 * Globals.projectToArray, takes one RGBA frame of the project's frame size at a time, and ends
 * with finishRender, or with abortRender, which removes the partial file.
 */
public class MediaHelper {
	// 1 when the output file is open for writing, 0 on failure
	public native int startRender(String outputFileName, Object[] project);
	// 1 when the frame (width x height x 4 bytes, RGBA) was written, 0 on failure
	public native int renderFrame(byte[] frameData);
	// 1 when the file was closed and is complete, 0 on failure
	public native int finishRender();
	/**
	 * Returns nothing, so a failed cleanup can't be detected from here.
	 */
	public native void abortRender();
}
