package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class CropButtonTouchListener  implements View.OnTouchListener {
    private final ImageButton button;
    final NE_VideoSequence context;

    CropButtonTouchListener(NE_VideoSequence paramProjectSequence, ImageButton paramImageButton) {
        this.context = paramProjectSequence;
        this.button = paramImageButton;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 (down) shows the pressed crop image and action 1 (up) restores it. Other
        // actions leave the image alone, and returning false keeps click handling.
        switch (paramMotionEvent.getAction()) {
            default:
                return false;
            case 0:
                this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crpdown));
                return false;
            case 1:
        }
        this.button.setImageDrawable(this.context.getResources().getDrawable(R.drawable.crpup));
        return false;
    }
}
