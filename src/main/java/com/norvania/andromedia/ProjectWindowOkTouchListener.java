/*
 * Swaps the project window's OK button between its pressed and released images as the finger goes
 * down and up. Every action returns false, so the touch is not consumed and any click listener on
 * the button still runs.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ProjectWindowOkTouchListener implements View.OnTouchListener
{

    private final ImageButton button;
    final NE_ProjectWindow window;

    ProjectWindowOkTouchListener(NE_ProjectWindow projectwindow, ImageButton imagebutton)
    {
        window = projectwindow;
        button = imagebutton;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_UP:
            button.setImageDrawable(window.getResources().getDrawable(R.drawable.okup));
            return false;

        case MotionEvent.ACTION_DOWN:
            button.setImageDrawable(window.getResources().getDrawable(R.drawable.okdown));
            return false;
        }
        return false;
    }
}
