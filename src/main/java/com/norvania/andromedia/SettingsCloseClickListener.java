/*
 * Closes the settings window without saving, unlike SaveSettingsClickListener, which writes the
 * fields first.
 */
package com.norvania.andromedia;

import android.view.View;

final class SettingsCloseClickListener implements View.OnClickListener
{

    final NE_SettingsWindow window;

    SettingsCloseClickListener(NE_SettingsWindow settingswindow)
    {
        window = settingswindow;
    }

    public final void onClick(View view)
    {
        window.finish();
    }
}
