/*
 * Swaps the picker's back button between pressed and released artwork on touch down and up,
 * loading drawables from the picker's resources. Every path returns false, so the event is not
 * consumed and the view's own touch handling, including clicks, still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class PickerBackTouchListener implements View.OnTouchListener {
    private final ImageButton button;
    final NE_VideoPicker context;

    PickerBackTouchListener(NE_VideoPicker picker, ImageButton button) {
        this.context = picker;
        this.button = button;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.backdown));
                return false;
            case MotionEvent.ACTION_UP:
        }
        // Only ACTION_UP falls out of the switch to reach this line.
        this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.backup));
        return false;
    }
}
