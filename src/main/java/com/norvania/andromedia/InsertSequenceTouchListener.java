/*
 * Swaps the sequence view's insert button between pressed and released artwork on touch down and
 * up, taking drawables from that view's resources. Returning false leaves the event unconsumed, so
 * clicks on the button still fire.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class InsertSequenceTouchListener  implements View.OnTouchListener {

    final NE_VideoSequence context;

    InsertSequenceTouchListener(NE_VideoSequence sequence) {
        this.context = sequence;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.context.insertButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.insertseqdown));
                return false;
            case MotionEvent.ACTION_UP:
        }
        // Reached only on ACTION_UP, which breaks out of the switch.
        this.context.insertButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.insertsequp));
        return false;
    }
}
