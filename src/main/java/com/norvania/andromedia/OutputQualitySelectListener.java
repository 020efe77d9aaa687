/*
 * Puts the chosen quality label on the project window's quality button and keeps the chosen index
 * as its tag. SaveProjectClickListener parses that tag into the quality argument for addProject or
 * updateProject.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class OutputQualitySelectListener implements DialogInterface.OnClickListener
{

    final OutputQualityDialogListener dialogListener;
    private final CharSequence items[];

    OutputQualitySelectListener(OutputQualityDialogListener outputqualitydialoglistener, CharSequence items[])
    {
        dialogListener = outputqualitydialoglistener;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialogListener.window.outputQualityButton.setText((new StringBuilder("Output Quality\t                                       \t")).append(items[which]).toString());
        // Index 0 is HIGH and 2 is LOW, so lower stored numbers mean higher quality.
        dialogListener.window.outputQualityButton.setTag(Integer.valueOf(which));
    }
}
