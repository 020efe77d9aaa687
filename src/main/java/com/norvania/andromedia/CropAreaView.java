/*
 * Lets NE_VideoCrop edit one of three rectangles at a time over a still picture. The owner sets
 * editing. Touches are mapped back into picture pixels through the inverted display matrix, and
 * onDraw maps the rectangles forward again. The owner reads rects back when saving.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows NE_VideoCrop's picture fitted into the view, with its rectangles in picture pixels:
 * rects[0] the crop, rects[1] the Ken Burns start, rects[2] its end (the order of
 * getMatrixesForFrameSize). A drag inside the edited rectangle moves it; a drag elsewhere, or
 * on one that is the whole picture, draws it anew. Both stay inside the picture.
 */
final class CropAreaView extends View {

	private static final int[] COLOURS = {Color.YELLOW, Color.GREEN, Color.RED};
	final Bitmap picture;
	final Rect[] rects = new Rect[3];
	// the rectangle dragged, -1 for none
	int editing = -1;
	// picture pixels to view pixels, and back for touches
	final Matrix displayMatrix = new Matrix();
	private final Matrix touchMatrix = new Matrix();
	private final Paint paint = new Paint();
	private final float[] downPoint = new float[2];
	private final Rect downRect = new Rect();
	private boolean moving;

	CropAreaView(Context context, Bitmap bitmap) {
		super(context);
		picture = bitmap;
		for (int i = 0; i < rects.length; i++) {
			// Every rectangle starts as the whole picture.
			rects[i] = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// CENTER keeps the aspect ratio and centres the picture. A 640x480 picture in an 800x800
		// view scales by 1.25 to 800x600 and sits 100 px down.
		displayMatrix.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		// The inverse maps view point (400, 400) in that example back to picture point (320, 240).
		displayMatrix.invert(touchMatrix);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(picture, displayMatrix, null);
		for (int i = 0; i < rects.length; i++) {
			// Crop shows its one rectangle, Ken Burns both of its own.
			if (i == editing || (editing > 0 && i > 0)) {
				RectF shown = new RectF(rects[i]);
				displayMatrix.mapRect(shown);
				paint.setColor(COLOURS[i]);
				canvas.drawRect(shown, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With nothing being edited, the touch is not consumed and passes on.
		if (editing < 0) {
			return false;
		}
		float[] point = {event.getX(), event.getY()};
		touchMatrix.mapPoints(point);
		Rect rect = rects[editing];
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down point and the rectangle at the start are kept, so each move is worked out
			// from the start of the drag, not from the previous step.
			downPoint[0] = point[0];
			downPoint[1] = point[1];
			downRect.set(rect);
			// A whole-picture rectangle could move nowhere, since both clamp ranges would be zero,
			// so a drag on it draws a new rectangle instead.
			moving = rect.contains((int) point[0], (int) point[1]) && !rect.equals(new Rect(0, 0, picture.getWidth(), picture.getHeight()));
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (moving) {
				rect.set(downRect);
				// The offset is clamped so the rectangle stays inside. With a picture 640 wide and
				// a rectangle from 100 to 300, a drag of +400 becomes +340, putting its right edge
				// at 640.
				rect.offset(clamp(point[0] - downPoint[0], -downRect.left, picture.getWidth() - downRect.right),
					clamp(point[1] - downPoint[1], -downRect.top, picture.getHeight() - downRect.bottom));
			}
			else {
				// Both corners are clamped to the picture, so a drag past its edge stops the
				// rectangle at the border.
				int x1 = clamp(downPoint[0], 0, picture.getWidth());
				int y1 = clamp(downPoint[1], 0, picture.getHeight());
				int x2 = clamp(point[0], 0, picture.getWidth());
				int y2 = clamp(point[1], 0, picture.getHeight());
				// An empty rectangle would map onto no frame, so the last one stays until the
				// drag spans some width and height.
				if (x1 != x2 && y1 != y2) {
					// Min and max put the corners in order, so dragging up or left works as well
					// as dragging down or right.
					rect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
				}
			}
			invalidate();
			return true;
		}
		// Other actions are not handled and leave the rectangle as the last move set it.
		return false;
	}

	private static int clamp(float value, int low, int high) {
		// Clamps, then rounds to the nearest pixel: clamp(650.4, 0, 640) gives 640 and clamp(12.6,
		// 0, 640) gives 13.
		return Math.round(Math.max(low, Math.min(high, value)));
	}
}
