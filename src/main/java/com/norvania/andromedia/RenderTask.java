/*
 * start runs the render on a thread of its own; the loop checks stopped between frames, and stop
 * sets the flag and then waits for that thread. Each output frame is drawn into one reused Bitmap,
 * copied out as bytes and passed to Globals.mediaHelper, and then progress is updated for
 * RenderProgressTask. Success or failure reaches the UI thread through RenderDoneRunnable, except
 * after stop.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.nio.ByteBuffer;

/**
 * Renders a project frame by frame on its own thread. Each sequence is drawn by a
 * VideoSequenceRenderer over its render time (NE_ProjectBase.getSequenceRenderTime); a sequence
 * with a transition runs into the next one and fades out over it. Every frame goes to
 * Globals.mediaHelper.
 */
final class RenderTask implements Runnable {

	final Export window;
	private final NE_ProjectBase project;
	/**
	 * Set by start, and joined by stop, so stop must come after start.
	 */
	private Thread thread;
	/**
	 * volatile because stop writes it from another thread; the loop reads it once per frame.
	 */
	private volatile boolean stopped;
	/**
	 * Percent of frames sent, 0 to 100, read by RenderProgressTask on the timer thread.
	 */
	volatile int progress;

	RenderTask(Export export, NE_ProjectBase project) {
		this.window = export;
		this.project = project;
	}

	final void start() {
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Stops after the frame in hand and returns once the render thread has ended.
	 */
	final void stop() {
		stopped = true;
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	public final void run() {
		String outputFile = project.getProjectOutputPathFileName();
		Object[] projectArray = Globals.projectToArray(project);
		// A 0 from startRender counts as failure; when the project cannot be turned into an array,
		// startRender is never called.
		if (projectArray == null || Globals.mediaHelper.startRender(outputFile, projectArray) == 0) {
			window.runOnUiThread(new RenderDoneRunnable(window, project, false));
			return;
		}
		int[] size = project.getProjectFrameSize();
		int width = size[0];
		int height = size[1];
		// One ARGB_8888 bitmap, 4 bytes a pixel, is reused for every frame, and both byte buffers
		// match its size: 640x360 gives 921600 bytes.
		Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		ByteBuffer frameBuffer = ByteBuffer.allocate(width * height * 4);
		byte[] videoFrame = new byte[width * height * 4];
		float frameRate = project.getProjectFrameRate();

		int count = project.videoSequences.size();
		TimeRange[] ranges = new TimeRange[count];
		for (int i = 0; i < count; i++) {
			ranges[i] = project.getSequenceRenderTime(i, false);
		}
		VideoSequenceRenderer[] renderers = new VideoSequenceRenderer[count];
		// The last sequence ends the output, so its end frame is the number of frames to render.
		long totalFrames = ranges[count - 1].getEndFrame();

		for (long f = 0; f < totalFrames && !stopped; f++) {
			canvas.drawColor(Color.BLACK);
			// Later sequences are drawn first, so a sequence fading out lies over the next one.
			for (int i = count - 1; i >= 0; i--) {
				// A sequence is active for frames from its start up to, but not including, its
				// end; with a transition its range runs past the next one's start.
				if (f < ranges[i].getStartFrame() || f >= ranges[i].getEndFrame()) {
					continue;
				}
				// A renderer is made when its sequence is first reached, so only sequences already
				// reached hold one.
				if (renderers[i] == null) {
					renderers[i] = new VideoSequenceRenderer();
					renderers[i].setup(project, i, i, width, height, canvas, width, height);
				}
				VideoSequenceRenderer renderer = renderers[i];
				// A finished renderer has been released already and is skipped for the rest of its
				// range.
				if (renderer.finished) {
					continue;
				}
				// Once the next sequence has begun, a sequence with a transition is drawn fading
				// out over it; the last sequence has no next one.
				if (i < count - 1 && renderer.sequence.transitionId > 0 && f >= ranges[i + 1].getStartFrame()) {
					renderer.fadingOut = true;
				}
				if (renderer.sequence.sequenceType == NE_VideoSequenceBase.sequenceTypes.video) {
					// Source time in milliseconds: frames since the sequence began, divided by the
					// frame rate, added to the source start. At 25 fps, frame 50 of a sequence
					// that starts 4000 ms into its source gives 4000 + 50 * 1000 / 25 = 6000.
					long time = renderer.sequence.sourceStartFrame + (long) ((f - ranges[i].getStartFrame()) * 1000 / frameRate);
					// A result other than 1 leaves the previous frame in the renderer's bitmap.
					if (Globals.getScaledVideoFrameAtTime(renderer.sequence.sourcefileName, time, width, height, videoFrame) == 1) {
						renderer.frameBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(videoFrame));
					}
				}
				renderer.draw();
				if (renderer.finished) {
					renderer.release();
				}
			}
			// Rewinding makes each copy start at offset 0, so array() holds just this frame.
			frameBuffer.rewind();
			frame.copyPixelsToBuffer(frameBuffer);
			Globals.mediaHelper.renderFrame(frameBuffer.array());
			if (f == 0) {
				// The first frame, copied at a lower colour depth, becomes Globals.previewBitmap.
				Globals.previewBitmap = frame.copy(Bitmap.Config.RGB_565, false);
			}
			// Reaches 100 on the last frame; with 300 frames, frame 99 gives 100 * 100 / 300 = 33.
			progress = (int) ((f + 1) * 100 / totalFrames);
		}
		for (int i = 0; i < count; i++) {
			// Renderers that finished were released inside the loop; the rest, including those
			// still open after a stop, are released here.
			if (renderers[i] != null && !renderers[i].finished) {
				renderers[i].release();
			}
		}
		// The preview image is a separate copy, so recycling the frame leaves it intact.
		frame.recycle();
		// An aborted render is closed by Export.abortRendering, which removes the partial file.
		if (!stopped) {
			// Only a 1 from finishRender counts as success.
			boolean done = Globals.mediaHelper.finishRender() == 1;
			window.runOnUiThread(new RenderDoneRunnable(window, project, done));
		}
	}
}
