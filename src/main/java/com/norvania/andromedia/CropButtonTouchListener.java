/*
 * Swaps the crop image button between its pressed and released artwork as touches arrive, loading
 * the drawables through the sequence view's resources. Every path returns false, so the event is
 * not consumed and the view's own touch handling, including clicks, still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CropButtonTouchListener  implements View.OnTouchListener {
    private final ImageButton button;
    final NE_VideoSequence context;

    CropButtonTouchListener(NE_VideoSequence sequence, ImageButton button) {
        this.context = sequence;
        this.button = button;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crpdown));
                return false;
            case MotionEvent.ACTION_UP:
        }
        // Only ACTION_UP falls out of the switch to reach this line.
        this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crpup));
        return false;
    }
}
