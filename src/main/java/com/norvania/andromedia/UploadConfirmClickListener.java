/*
 * Asks the user to confirm an upload when clicked; both dialog buttons share one
 * UploadDialogClickListener, which tells them apart by the button constant it receives.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class UploadConfirmClickListener implements View.OnClickListener {
    final NE_VideoEditorWindow context;

    UploadConfirmClickListener(NE_VideoEditorWindow editor) {
        this.context = editor;
    }

    public final void onClick(View v) {
        UploadDialogClickListener listener =
                new UploadDialogClickListener(this);
        new AlertDialog.Builder(this.context).setMessage("Are you sure you want to upload project?")
                .setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
    }
}
