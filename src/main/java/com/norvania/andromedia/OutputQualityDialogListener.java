/*
 * Shows a list dialog of the output qualities HIGH, MEDIUM and LOW in the project window.
 * OutputQualitySelectListener receives the same items array, so a picked index names the same
 * label in both places.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class OutputQualityDialogListener implements View.OnClickListener
{

    final NE_ProjectWindow window;

    OutputQualityDialogListener(NE_ProjectWindow projectwindow)
    {
        window = projectwindow;
    }

    public final void onClick(View view)
    {
        CharSequence items[] = {
            "HIGH", "MEDIUM", "LOW"
        };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(window);
        builder.setTitle("Output Quality");
        builder.setItems(items, new OutputQualitySelectListener(this, items));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
