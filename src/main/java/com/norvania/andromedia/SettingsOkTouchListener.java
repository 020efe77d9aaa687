/*
 * Swaps the settings window's OK button image as the finger goes down and up, reaching the button
 * through the window. Returning false leaves the event unconsumed, so the click that saves the
 * settings still fires.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class SettingsOkTouchListener implements View.OnTouchListener
{

    final NE_SettingsWindow window;

    SettingsOkTouchListener(NE_SettingsWindow settingswindow)
    {
        window = settingswindow;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_UP:
            window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okup));
            return false;

        case MotionEvent.ACTION_DOWN:
            window.okButton.setImageDrawable(window.getResources().getDrawable(R.drawable.okdown));
            return false;
        }
        return false;
    }
}
