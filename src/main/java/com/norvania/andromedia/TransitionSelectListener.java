package com.norvania.andromedia;

import android.content.DialogInterface;

final class TransitionSelectListener implements DialogInterface.OnClickListener
{

    final TransitionDialogListener dialogListener;
    private final CharSequence items[];

    TransitionSelectListener(TransitionDialogListener transitiondialoglistener, CharSequence items[])
    {
        dialogListener = transitiondialoglistener;
        this.items = items;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialogListener.window.defaultTransitionButton.setText((new StringBuilder("Default Transition                                    ")).append(items[i]).toString());
        // The tag keeps the chosen index. SaveProjectClickListener passes it as an integer when
        // creating or updating a project.
        dialogListener.window.defaultTransitionButton.setTag(Integer.valueOf(i));
    }
}
