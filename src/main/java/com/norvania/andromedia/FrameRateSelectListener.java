/*
 * Writes the picked frame rate label onto the project window's frame rate button. It stores the
 * picked index as the button's tag, which SaveProjectClickListener later parses back into an int.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class FrameRateSelectListener implements DialogInterface.OnClickListener
{

    final FrameRateDialogListener dialogListener;
    private final CharSequence items[];

    FrameRateSelectListener(FrameRateDialogListener frameratedialoglistener, CharSequence items[])
    {
        dialogListener = frameratedialoglistener;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialogListener.window.frameRateButton.setText((new StringBuilder("Frame Rate    \t                                       \t")).append(items[which]).toString());
        // The tag holds the list index (0 for 24, 1 for 30), not the rate itself.
        dialogListener.window.frameRateButton.setTag(Integer.valueOf(which));
    }
}
