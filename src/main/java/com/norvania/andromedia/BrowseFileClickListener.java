/*
 * Opens the file browser from the settings window when clicked. It passes browse type 2 and
 * request code 0, so the settings window gets the chosen result back through its activity result.
 */
package com.norvania.andromedia;

import android.content.Intent;
import android.view.View;

final class BrowseFileClickListener implements View.OnClickListener
{

    final NE_SettingsWindow window;

    BrowseFileClickListener(NE_SettingsWindow settingswindow)
    {
        window = settingswindow;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(window, NE_FileBrowser.class);
        intent.putExtra("browseType", 2);
        window.startActivityForResult(intent, 0);
    }
}
