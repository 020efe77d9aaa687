/*
 * Draws one project sequence onto a shared canvas, one frame per draw call. setup must run first:
 * it loads the picture for the sequence type, builds the matrix for its effect, and derives the
 * frame count and fade step. Each draw then paints with the current fade alpha, advances the Ken
 * Burns values and the frame counter, and sets finished once the counter reaches the frame count.
 * release recycles the bitmaps and clears the interpolation state.
 */
package com.norvania.andromedia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

public final class VideoSequenceRenderer {

    /**
     * The picture drawn through the effect matrix each frame; setup fills it according to
     * sequenceType and release recycles it.
     */
    public Bitmap frameBitmap;
    private Matrix kenBurnsStartMatrix;
    private Matrix kenBurnsEndMatrix;
    private Matrix kenBurnsCurrentMatrix;
    private Matrix fitMatrix;
    private Matrix titleMatrix;
    private Matrix cropMatrix;
    public int sequenceNumber;
    public NE_ProjectBase project;
    public NE_VideoSequenceBase sequence;
    private int totalFrames;
    private int frameCounter;
    private int width;
    private int height;
    private int frameWidth;
    private int frameHeight;
    public boolean finished;
    private Canvas canvas;
    /**
     * Fade alpha for the shared paint; draw applies and lowers it only while fadingOut is true,
     * which setup clears.
     */
    public int alpha;
    public int alphaStep;
    public boolean fadingOut;
    private Paint paint;
    public Bitmap titleBitmap;
    private float[] startValues;
    private float[] endValues;
    /**
     * Absolute per-frame steps; draw adds or subtracts them by repeating the end-versus-start
     * comparison used in setup.
     */
    private float stepTranslateX;
    private float stepTranslateY;
    private float stepScaleX;
    private float stepScaleY;
    private float startTranslateX;
    private float startTranslateY;
    private float currentTranslateX;
    private float currentTranslateY;
    private float startScaleX;
    private float startScaleY;
    private float currentScaleX;
    private float currentScaleY;

    /**
     * sequenceIndex picks the record from the project; frameWidth and frameHeight are the output
     * frame the matrices map onto, while width and height only size the blank video bitmap.
     */
    public final void setup(NE_ProjectBase project, int sequenceIndex, int sequenceNumber, int frameWidth, int frameHeight, Canvas canvas, int width, int height) {
        this.project = project;
        this.sequence = this.project.videoSequences.get(sequenceIndex);
        this.sequenceNumber = sequenceNumber;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.canvas = canvas;
        this.width = width;
        this.height = height;

        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(18.0F);
        this.paint.setAntiAlias(true);

        // Sequence duration without transition times frame rate, truncated to int; e.g. a duration
        // of 4 at frame rate 25 gives 100 frames.
        this.totalFrames = (int) (this.project.getSequenceDurationWithNoTransitionEffect(sequenceIndex) * this.project.getProjectFrameRate());
        this.frameCounter = 0;
        this.finished = false;
        this.fadingOut = false;
        this.alpha = 255;
        // alphaStep spreads 255 over the transition's frames: a frame rate times transition
        // duration of 25 gives 255 / 25 = 10, leaving alpha at 5 after 25 faded draws.
        this.alphaStep = (255 / (int) (this.project.getProjectFrameRate() * this.sequence.getTransitionDuration()));

        if (this.sequence.sequenceType.toString().equals("video")) {

            this.frameBitmap = Bitmap.createBitmap(this.width, this.height, Globals.frameConfig);

        }

        if (this.sequence.sequenceType.toString().equals("photo")) {

            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the image size, so the sample size is chosen before
                // the real decode allocates pixels.
                options.inJustDecodeBounds = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                BitmapFactory.decodeFile(this.sequence.sourcefileName, options);
                // Cleared before the real decode; with it still set the call would return no
                // bitmap.
                options.inJustDecodeBounds = false;
                options.inSampleSize = Globals.calculateSampleSize(options.outWidth, options.outHeight);
                this.frameBitmap = BitmapFactory.decodeFile(this.sequence.sourcefileName, options);

            } catch (Exception ex) {
            }

            // A missing or unreadable file leaves frameBitmap null, so the no-media picture scaled
            // to the frame takes its place and the effect matrices still have a bitmap.
            if (this.frameBitmap == null) {

                this.frameBitmap = Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), this.frameWidth, this.frameHeight, false);
            }

        } else if (this.sequence.sequenceType.toString().equals("title")) {

            try {

                // The first returned bitmap is drawn full-frame beneath the frame bitmap, and the
                // second becomes frameBitmap, drawn with the sequence effect.
                Bitmap[] bitmaps = this.project.renderTitleSequence(this.sequence.sequenceID, false);

                if (bitmaps != null) {

                    Log.d(Globals.logTag, "loaded");
                    this.titleBitmap = bitmaps[0];
                    this.frameBitmap = bitmaps[1];
                    Matrix matrix = new Matrix();
                    // FILL scales each axis independently, so the title covers the whole frame
                    // even if its aspect ratio differs.
                    matrix.setRectToRect(new RectF(0.0F, 0.0F, this.titleBitmap.getWidth(), this.titleBitmap.getHeight()), new RectF(0.0F, 0.0F, this.frameWidth, this.frameHeight), Matrix.ScaleToFit.FILL);
                    this.titleMatrix = matrix;

                }

            } catch (Exception ex) {

                this.frameBitmap = Bitmap.createScaledBitmap(Globals.copyNoMediaBitmap(), this.frameWidth, this.frameHeight, false);
            }
        }

        // For fitframe and crop the matrix is built once here and reused unchanged by every draw.
        if (this.sequence.sequenceEffect.toString().equals("fitframe")) {

            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0.0F, 0.0F, this.frameBitmap.getWidth(), this.frameBitmap.getHeight()), new RectF(0.0F, 0.0F, this.frameWidth, this.frameHeight), Matrix.ScaleToFit.FILL);
            this.fitMatrix = matrix;

        } else if (this.sequence.sequenceEffect.toString().equals("crop")) {

            // getMatrixesForFrameSize is asked for matrix 0 for crop, and for 1 and 2 as the Ken
            // Burns start and end.
            this.cropMatrix = this.sequence.getMatrixesForFrameSize(0, this.frameWidth, this.frameHeight);

        } else if (this.sequence.sequenceEffect.toString().equals("kenBurns")) {

            this.kenBurnsStartMatrix = this.sequence.getMatrixesForFrameSize(1, this.frameWidth, this.frameHeight);
            this.kenBurnsEndMatrix = this.sequence.getMatrixesForFrameSize(2, this.frameWidth, this.frameHeight);
            // In android.graphics.Matrix values, index 0 is scale X, 2 translate X, 4 scale Y and
            // 5 translate Y; only these four are interpolated.
            this.startValues = new float[9];
            this.kenBurnsStartMatrix.getValues(this.startValues);
            this.endValues = new float[9];
            this.kenBurnsEndMatrix.getValues(this.endValues);
            this.kenBurnsCurrentMatrix = new Matrix();
            this.kenBurnsCurrentMatrix.set(this.kenBurnsStartMatrix);

            this.startTranslateX = this.startValues[2];
            this.startTranslateY = this.startValues[5];
            this.currentTranslateX = this.startTranslateX;
            this.currentTranslateY = this.startTranslateY;

            this.startScaleX = this.startValues[0];
            this.startScaleY = this.startValues[4];
            this.currentScaleX = this.startScaleX;
            this.currentScaleY = this.startScaleY;

            // Each step is the gap between end and start over the frame count, e.g. translate X
            // from 0 to 100 over 100 frames gives 1 per frame; equal values set no step and draw
            // leaves that component alone.
            if (this.endValues[2] > this.startValues[2]) {
                this.stepTranslateX = ((this.endValues[2] - this.startValues[2]) / this.totalFrames);
            } else if (this.endValues[2] < this.startValues[2]) {
                this.stepTranslateX = ((this.startValues[2] - this.endValues[2]) / this.totalFrames);
            }
            if (this.endValues[5] > this.startValues[5]) {
                this.stepTranslateY = ((this.endValues[5] - this.startValues[5]) / this.totalFrames);
            } else if (this.endValues[5] < this.startValues[5]) {
                this.stepTranslateY = ((this.startValues[5] - this.endValues[5]) / this.totalFrames);
            }
            if (this.endValues[0] > this.startValues[0]) {
                this.stepScaleX = ((this.endValues[0] - this.startValues[0]) / this.totalFrames);
            } else if (this.endValues[0] < this.startValues[0]) {
                this.stepScaleX = ((this.startValues[0] - this.endValues[0]) / this.totalFrames);
            }
            if (this.endValues[4] > this.startValues[4]) {
                this.stepScaleY = ((this.endValues[4] - this.startValues[4]) / this.totalFrames);
            } else if (this.endValues[4] < this.startValues[4]) {
                this.stepScaleY = ((this.startValues[4] - this.endValues[4]) / this.totalFrames);
            }
        }
    }

    /**
     * Paints one frame; effects other than fitframe, crop and kenBurns paint nothing but still
     * count a frame.
     */
    public final void draw() {
        // Alpha goes on the paint before it is lowered, so the first faded frame draws at 255, the
        // next at 255 minus one step, and so on; the same paint also dims the title bitmap.
        if (this.fadingOut) {
            this.paint.setAlpha(this.alpha);
            this.alpha -= this.alphaStep;
        }

        // Drawn first so the frame bitmap lands on top of it.
        if (this.titleBitmap != null) {

            this.canvas.drawBitmap(this.titleBitmap, this.titleMatrix, this.paint);
        }

        if (this.sequence.sequenceEffect.toString().equals("fitframe")) {

            this.canvas.drawBitmap(this.frameBitmap, this.fitMatrix, this.paint);

        } else if (this.sequence.sequenceEffect.toString().equals("crop")) {
            this.canvas.drawBitmap(this.frameBitmap, this.cropMatrix, this.paint);
        } else if (this.sequence.sequenceEffect.toString().equals("kenBurns")) {

            // Each component moves toward its end value by its step; e.g. start 100, end 40 over
            // 100 frames gives a step of 0.6 and 99.4 after the first call.
            if (this.endValues[2] > this.startValues[2]) {
                this.currentTranslateX += this.stepTranslateX;
            } else if (this.endValues[2] < this.startValues[2]) {
                this.currentTranslateX -= this.stepTranslateX;
            }

            if (this.endValues[5] > this.startValues[5]) {
                this.currentTranslateY += this.stepTranslateY;
            } else if (this.endValues[5] < this.startValues[5]) {
                this.currentTranslateY -= this.stepTranslateY;
            }

            if (this.endValues[0] > this.startValues[0]) {
                this.currentScaleX += this.stepScaleX;
            } else if (this.endValues[0] < this.startValues[0]) {
                this.currentScaleX -= this.stepScaleX;
            }

            if (this.endValues[4] > this.startValues[4]) {
                this.currentScaleY += this.stepScaleY;
            } else if (this.endValues[4] < this.startValues[4]) {
                this.currentScaleY -= this.stepScaleY;
            }

            // Rebuilt from the current values each call: a scale about the current translation
            // point, then preTranslate adds the same offset, applied to points before the scaling.
            this.kenBurnsCurrentMatrix.setScale(this.currentScaleX, this.currentScaleY, this.currentTranslateX, this.currentTranslateY);
            this.kenBurnsCurrentMatrix.preTranslate(this.currentTranslateX, this.currentTranslateY);

            // The first frame uses the start matrix directly, because the current values have
            // already moved one step by this point.
            if (this.frameCounter == 0) {

                this.canvas.drawBitmap(this.frameBitmap, this.kenBurnsStartMatrix, this.paint);

            } else {

                this.canvas.drawBitmap(this.frameBitmap, this.kenBurnsCurrentMatrix, this.paint);
            }
        }

        // The counter advances once per draw whatever the effect, so finished comes after exactly
        // totalFrames calls, e.g. the 100th draw for 100 frames.
        this.frameCounter += 1;

        if (this.sequence.sequenceType.toString().equals("video")) {
        }

        if (this.totalFrames == this.frameCounter) {
            this.finished = true;
        }
    }

    /**
     * Recycles and drops both bitmaps, asks the VM to collect, then clears the Ken Burns matrices
     * and the start and current values; setup rebuilds them before the next draw.
     */
    public final void release() {
        if (this.frameBitmap != null) {

            this.frameBitmap.recycle();
            this.frameBitmap = null;
        }

        // Clearing titleBitmap matters because setup only assigns it for title sequences, while
        // draw paints it whenever it is set.
        if (this.titleBitmap != null) {

            this.titleBitmap.recycle();
            this.titleBitmap = null;
        }

        System.gc();

        this.kenBurnsStartMatrix = null;
        this.kenBurnsEndMatrix = null;
        this.startValues = null;
        this.endValues = null;
        this.kenBurnsCurrentMatrix = null;
        this.startTranslateX = 0.0F;
        this.startTranslateY = 0.0F;
        this.currentTranslateX = 0.0F;
        this.currentTranslateY = 0.0F;
        this.startScaleX = 0.0F;
        this.startScaleY = 0.0F;
    }
}
