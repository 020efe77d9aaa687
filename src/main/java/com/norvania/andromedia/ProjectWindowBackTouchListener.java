/*
 * Swaps the project window's back button between its pressed and released images as the finger
 * goes down and up. All actions return false, so the touch is not consumed and any click listener
 * on the button still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ProjectWindowBackTouchListener implements View.OnTouchListener
{

    private final ImageButton button;
    final NE_ProjectWindow window;

    ProjectWindowBackTouchListener(NE_ProjectWindow projectwindow, ImageButton imagebutton)
    {
        window = projectwindow;
        button = imagebutton;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_UP:
            button.setImageDrawable(window.getResources().getDrawable(R.drawable.backup));
            return false;

        case MotionEvent.ACTION_DOWN:
            button.setImageDrawable(window.getResources().getDrawable(R.drawable.backdown));
            return false;
        }
        return false;
    }
}
