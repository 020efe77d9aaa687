/*
 * Swaps the settings window's back button image as the finger goes down and up, reaching the
 * button through the window instead of holding it. Returning false leaves the event to the
 * button's normal click handling.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class SettingsBackTouchListener implements View.OnTouchListener
{

    final NE_SettingsWindow window;

    SettingsBackTouchListener(NE_SettingsWindow settingswindow)
    {
        window = settingswindow;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_UP:
            window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backup));
            return false;

        case MotionEvent.ACTION_DOWN:
            window.backButton.setImageDrawable(window.getResources().getDrawable(R.drawable.backdown));
            return false;
        }
        return false;
    }
}
