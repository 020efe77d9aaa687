package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class InsertSequenceTouchListener  implements View.OnTouchListener {

    final NE_VideoSequence context;

    InsertSequenceTouchListener(NE_VideoSequence paramProjectSequence) {
        this.context = paramProjectSequence;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 (down) shows the pressed insert image and action 1 (up) restores it. Returning
        // false lets the tap reach other listeners.
        switch (paramMotionEvent.getAction()) {
            default:
                return false;
            case 0:
                this.context.insertButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.insertseqdown));
                return false;
            case 1:
        }
        this.context.insertButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.insertsequp));
        return false;
    }
}
