/*
 * Maps values in a fixed long range to pixel positions along the view's width and back, so onDraw
 * can place the track and thumbs and onTouchEvent can turn a finger's x into a value. The two
 * setters and the touch path all clamp, so the min thumb stays at or below the max thumb. Only the
 * touch path calls the registered RangeChangeCallback; the setters just redraw.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over [minValue, maxValue] with two thumbs. Dragging a thumb moves it and reports both
 * selected values as Long; the min thumb never passes the max thumb.
 */
public class PCL_RangeSeekBar extends View {

	private final long minValue;
	private final long maxValue;
	/**
	 * With min <= max, minValue <= selectedMin <= selectedMax <= maxValue holds after every setter
	 * call and every touch.
	 */
	private long selectedMin;
	private long selectedMax;
	private final float thumbRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RangeChangeCallback listener;
	// 1 while the min thumb is dragged, 2 while the max thumb is
	private int pressedThumb;

	public PCL_RangeSeekBar(long min, long max, Context context) {
		super(context);
		minValue = min;
		maxValue = max;
		selectedMin = min;
		selectedMax = max;
		// 12 density-independent pixels turned into device pixels, so the thumbs are the same
		// physical size on any screen.
		thumbRadius = 12 * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * A value past the max thumb takes the max thumb along, so a whole new range can be set
	 * min first, then max.
	 */
	public void setSelectedMinValue(long value) {
		// Example: range 0..1000 with the max thumb at 300; setSelectedMinValue(500) leaves both
		// thumbs at 500.
		selectedMin = Math.max(minValue, Math.min(maxValue, value));
		selectedMax = Math.max(selectedMin, selectedMax);
		invalidate();
	}

	public void setSelectedMaxValue(long value) {
		selectedMax = Math.max(minValue, Math.min(maxValue, value));
		// A max below the min thumb pulls the min thumb down to it.
		selectedMin = Math.min(selectedMin, selectedMax);
		invalidate();
	}

	public void setOnRangeSeekBarChangeListener(RangeChangeCallback callback) {
		listener = callback;
	}

	// The thumbs' centres run from thumbRadius to the width less thumbRadius.
	private float valueToX(long value) {
		// Math.max(1, ...) keeps a range with min equal to max from dividing by zero. Example:
		// range 0..100, width 224 px, radius 12; value 50 gives 12 + 50 * 200 / 100 = 112.
		return thumbRadius + (value - minValue) * (getWidth() - 2 * thumbRadius) / Math.max(1, maxValue - minValue);
	}

	private long xToValue(float x) {
		// Inverse of valueToX, rounded to the nearest value; with the numbers above, x 112 gives
		// 50. An x off the track gives a value outside the range, which onTouchEvent clamps.
		return minValue + Math.round((x - thumbRadius) * Math.max(1, maxValue - minValue) / (getWidth() - 2 * thumbRadius));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		// The track is half as thick as a thumb's radius.
		paint.setStrokeWidth(thumbRadius / 2);
		paint.setColor(Color.GRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.rgb(0x33, 0x99, 0xFF));
		// The selected span is drawn over the grey track, and the thumbs over both.
		canvas.drawLine(valueToX(selectedMin), y, valueToX(selectedMax), y, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(valueToX(selectedMin), y, thumbRadius, paint);
		canvas.drawCircle(valueToX(selectedMax), y, thumbRadius, paint);
	}

	/**
	 * A touch takes the nearer thumb; where the thumbs meet, a touch left of them takes the min
	 * thumb and any other the max thumb. The thumb jumps to the touch and follows the drag.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// PlayClickListener disables the bar while a range plays.
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float toMin = Math.abs(x - valueToX(selectedMin));
			float toMax = Math.abs(x - valueToX(selectedMax));
			// With both thumbs at x 100, a touch at 90 takes the min thumb and one at 110 takes
			// the max thumb, so the thumbs can be pulled apart either way.
			pressedThumb = (toMin < toMax || (toMin == toMax && x < valueToX(selectedMin))) ? 1 : 2;
			// falls through: the pressed thumb goes to the touch at once
		case MotionEvent.ACTION_MOVE:
		// The release applies the final position too; any other action falls to return false.
		case MotionEvent.ACTION_UP:
			if (pressedThumb == 1) {
				// Clamped between the bar's minimum and the max thumb, so a drag past the other
				// thumb stops at it.
				selectedMin = Math.max(minValue, Math.min(selectedMax, xToValue(x)));
			}
			else {
				selectedMax = Math.min(maxValue, Math.max(selectedMin, xToValue(x)));
			}
			invalidate();
			if (listener != null) {
				// The listener hears every move, not only the release.
				listener.onRangeChanged(Long.valueOf(selectedMin), Long.valueOf(selectedMax));
			}
			return true;
		}
		return false;
	}
}
