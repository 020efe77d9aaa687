/*
 * Writes the picked format label onto the project window's file format button. It stores the
 * picked index as the button's tag, the value SaveProjectClickListener parses when saving.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class OutputFormatSelectListener implements DialogInterface.OnClickListener
{

    final OutputFormatDialogListener dialogListener;
    private final CharSequence items[];

    OutputFormatSelectListener(OutputFormatDialogListener outputformatdialoglistener, CharSequence items[])
    {
        dialogListener = outputformatdialoglistener;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialogListener.window.fileFormatButton.setText((new StringBuilder("Output Format\t                                       \t")).append(items[which]).toString());
        // For example, picking MOV stores tag 1 and picking 3GP stores tag 2.
        dialogListener.window.fileFormatButton.setTag(Integer.valueOf(which));
    }
}
