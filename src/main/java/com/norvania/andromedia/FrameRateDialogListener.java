/*
 * Shows a list dialog offering frame rates 24 and 30 in the project window.
 * FrameRateSelectListener receives the same items array, so a picked index names the same label in
 * both places.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class FrameRateDialogListener implements View.OnClickListener
{

    final NE_ProjectWindow window;

    FrameRateDialogListener(NE_ProjectWindow projectwindow)
    {
        window = projectwindow;
    }

    public final void onClick(View view)
    {
        CharSequence items[] = {
            "24", "30"
        };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(window);
        builder.setTitle("Project Frame Rate");
        builder.setItems(items, new FrameRateSelectListener(this, items));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
