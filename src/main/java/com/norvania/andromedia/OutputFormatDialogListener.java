/*
 * Shows a list dialog of the output formats MP4, MOV and 3GP in the project window.
 * OutputFormatSelectListener gets the same items array, so the picked index maps back to the shown
 * label.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class OutputFormatDialogListener implements View.OnClickListener
{

    final NE_ProjectWindow window;

    OutputFormatDialogListener(NE_ProjectWindow projectwindow)
    {
        window = projectwindow;
    }

    public final void onClick(View view)
    {
        CharSequence items[] = {
            "MP4", "MOV", "3GP"
        };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(window);
        builder.setTitle("Output Format");
        builder.setItems(items, new OutputFormatSelectListener(this, items));
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
    }
}
