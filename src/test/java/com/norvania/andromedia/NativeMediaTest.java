package com.norvania.andromedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.nio.ByteBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The native media library on the small files of test/resources/media: clip.mp4 (5 s, 320x240,
 * red, green, blue, yellow, white for a second each), clip.3gp (2 s, 176x144), clip.mov (3 s,
 * 240x160), tone.mp3 (3 s), tone.wav (2 s), notes.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeMediaTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String media(String name) {
		return new File(getClass().getResource("/media/" + name).getPath()).getAbsolutePath();
	}

	private static void assertColour(int expected, Bitmap b) {
		int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		assertEquals(Color.red(expected), Color.red(c), 16);
		assertEquals(Color.green(expected), Color.green(c), 16);
		assertEquals(Color.blue(expected), Color.blue(c), 16);
	}

	@Test
	public void durationAndFrameSizeOfEachKindOfFile() {
		assertEquals(5000, Globals.getMediaFileDuration(media("clip.mp4")), 50);
		assertEquals(2000, Globals.getMediaFileDuration(media("clip.3gp")), 50);
		assertEquals(3000, Globals.getMediaFileDuration(media("clip.mov")), 50);
		assertEquals(3000, Globals.getMediaFileDuration(media("tone.mp3")), 100);
		assertEquals(2000, Globals.getMediaFileDuration(media("tone.wav")), 50);
		assertEquals(0, Globals.getMediaFileDuration(media("notes.txt")));
		assertEquals("320/240", Globals.getVideoFrameSize(media("clip.mp4")));
		assertEquals("176/144", Globals.getVideoFrameSize(media("clip.3gp")));
		assertEquals("240/160", Globals.getVideoFrameSize(media("clip.mov")));
		assertEquals("0/0", Globals.getVideoFrameSize(media("tone.mp3")));
		assertEquals("0/0", Globals.getVideoFrameSize(media("tone.wav")));
		assertEquals("0/0", Globals.getVideoFrameSize(media("notes.txt")));
	}

	@Test
	public void frameAtTimeShowsThatSecondsColour() {
		assertColour(Color.YELLOW, Globals.getScaledVideoFrame(media("clip.mp4"), 3500, 32, 24));
		assertColour(Color.GREEN, Globals.getScaledVideoFrame(media("clip.mp4"), 1500, 32, 24));
		assertColour(Color.RED, Globals.getScaledVideoFrame(media("clip.mp4"), 0, 32, 24));
		assertColour(Color.MAGENTA, Globals.getScaledVideoFrame(media("clip.mov"), 2000, 16, 16));
	}

	/** A project of one sequence, at 320x240 and 30 fps. */
	private static Object[] projectArray() {
		NE_ProjectBase project = new NE_ProjectBase();
		project.frameSize = 2;
		project.frameRate = 1;
		project.videoSequences.add(new NE_VideoSequenceBase());
		return Globals.projectToArray(project);
	}

	/** One orange frame of that size, as the render hands it on. */
	private static byte[] orangeFrame() {
		Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		new Canvas(frame).drawColor(0xFFFF8000);
		ByteBuffer buffer = ByteBuffer.allocate(frame.getByteCount());
		frame.copyPixelsToBuffer(buffer);
		return buffer.array();
	}

	@Test
	public void renderedFramesComeBackFromTheFile() throws Exception {
		String output = new File(folder.getRoot(), "Project1.mp4").getPath();
		MediaHelper helper = new MediaHelper();
		byte[] frame = orangeFrame();
		assertEquals(1, helper.startRender(output, projectArray()));
		for (int i = 0; i < 45; i++)
			assertEquals(1, helper.renderFrame(frame));
		assertEquals(1, helper.finishRender());
		assertEquals(1500, Globals.getMediaFileDuration(output), 10);
		assertEquals("320/240", Globals.getVideoFrameSize(output));
		assertColour(0xFFFF8000, Globals.getScaledVideoFrame(output, 1000, 32, 24));
	}

	@Test
	public void abortRemovesThePartialFile() throws Exception {
		File output = new File(folder.getRoot(), "Project1.mov");
		MediaHelper helper = new MediaHelper();
		assertEquals(1, helper.startRender(output.getPath(), projectArray()));
		assertEquals(1, helper.renderFrame(orangeFrame()));
		assertTrue(output.exists());
		helper.abortRender();
		assertFalse(output.exists());
	}
}
