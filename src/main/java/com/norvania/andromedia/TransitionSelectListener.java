/*
 * Puts the chosen transition label on the default transition button and stores its index as the
 * button's tag. SaveProjectClickListener parses that tag when saving the project.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class TransitionSelectListener implements DialogInterface.OnClickListener
{

    final TransitionDialogListener dialogListener;
    private final CharSequence items[];

    TransitionSelectListener(TransitionDialogListener listener, CharSequence items[])
    {
        dialogListener = listener;
        this.items = items;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialogListener.window.defaultTransitionButton.setText((new StringBuilder("Default Transition                                    ")).append(items[which]).toString());
        // For example, picking SLIDE LEFT stores tag 2 and picking FILL stores tag 5.
        dialogListener.window.defaultTransitionButton.setTag(Integer.valueOf(which));
    }
}
