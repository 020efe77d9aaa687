package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class UploadConfirmClickListener implements View.OnClickListener {
    final NE_VideoEditorWindow context;

    UploadConfirmClickListener(NE_VideoEditorWindow paramNE_VideoEditorWindow) {
        this.context = paramNE_VideoEditorWindow;
    }

    public final void onClick(View paramView) {
        // One listener handles both the Yes and No buttons and tells them apart by the button
        // constant it receives.
        UploadDialogClickListener localUploadDialogInterface =
                new UploadDialogClickListener(this);
        new AlertDialog.Builder(this.context).setMessage("Are you sure you want to upload project?")
                .setPositiveButton("Yes", localUploadDialogInterface).setNegativeButton("No", localUploadDialogInterface).show();
    }
}
