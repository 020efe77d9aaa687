/*
 * Stores the typed account name and password in Globals.settings, each passed through
 * Globals.encryptString, then saves settings and closes the window. UploadClickListener later
 * decrypts both values to check that they are filled in.
 */
package com.norvania.andromedia;

import android.view.View;

final class SaveSettingsClickListener implements View.OnClickListener
{

    final NE_SettingsWindow window;

    SaveSettingsClickListener(NE_SettingsWindow settingswindow)
    {
        window = settingswindow;
    }

    public final void onClick(View view)
    {
        Globals.settings.youtubeUserName = Globals.encryptString(window.usernameField.getText().toString());
        Globals.settings.youtubePass = Globals.encryptString(window.passwordField.getText().toString());
        Globals.saveSettings();
        window.finish();
    }
}
