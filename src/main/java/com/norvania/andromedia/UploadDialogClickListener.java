/*
 * Acts on the answer to the upload confirmation dialog. On yes it first requires a rendered output
 * file, then checks that the stored YouTube account name and password are present and not empty
 * after decryption; if any check fails it opens the settings screen with a toast, otherwise it
 * starts the upload screen for the current project. No and any other button do nothing.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

final class UploadDialogClickListener implements DialogInterface.OnClickListener {
    final UploadConfirmClickListener context;

    UploadDialogClickListener(UploadConfirmClickListener paramUploadConfirmDialogListener) {
        this.context = paramUploadConfirmDialogListener;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // BUTTON_POSITIVE falls through into the empty BUTTON_NEGATIVE case, so both end at the
        // same return.
        switch (paramInt) {
            default:
                return;
            case DialogInterface.BUTTON_POSITIVE:
                // Without a rendered output file a dialog asks the user to render first, and no
                // account check runs.
                if (new File(Globals.currentProject.getProjectOutputPathFileName()).exists()) {

                    int noLogin = 0;
                    int noPass = 0;
                    int noLoginText = 0;
                    int noPassText = 0;

                    if (Globals.settings.youtubeUserName == null) {
                        noLogin = 1;
                    }
                    if (Globals.settings.youtubePass == null) {
                        noPass = 1;
                    }
                    if (Globals.decryptString(Globals.settings.youtubeUserName).equals("")) {
                        noLoginText = 1;
                    }
                    if (Globals.decryptString(Globals.settings.youtubePass).equals("")) {
                        noPassText = 1;
                    }

                    // Any one of the four flags sends the user to settings instead of uploading.
                    if ((noLogin == 1) || (noPass == 1) || (noLoginText == 1) || (noPassText == 1)) {

                        Intent localIntent2 = new Intent(context.context, NE_SettingsWindow.class);
                        context.context.startActivity(localIntent2);
                        Toast.makeText(context.context, "Please enter your youtube account information.", Toast.LENGTH_LONG).show();
                    } else {

                        Intent localIntent3 = new Intent(context.context, NE_Upload.class);
                        // Only the project id is passed as an extra.
                        localIntent3.putExtra("projectID", Globals.currentProject.projectID);
                        context.context.startActivity(localIntent3);
                    }


                } else {

                    AlertDialog.Builder mesage = new AlertDialog.Builder(this.context.context);
                    mesage.setMessage("You must render this project to upload").setPositiveButton("Ok", null);
                    mesage.show();

                }
            case DialogInterface.BUTTON_NEGATIVE:
        }
        return;
    }
}
