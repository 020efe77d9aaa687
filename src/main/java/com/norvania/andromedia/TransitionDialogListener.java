/*
 * Shows a list dialog of six default transitions in the project window. TransitionSelectListener
 * gets the same items array, so the picked index maps back to the shown label and becomes the
 * transition value that SaveProjectClickListener saves.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class TransitionDialogListener implements View.OnClickListener
{

    final NE_ProjectWindow window;

    TransitionDialogListener(NE_ProjectWindow projectWindow)
    {
        window = projectWindow;
    }

    public final void onClick(View view)
    {
        CharSequence items[] = {
            "NO TRANSITION", "CROSS FADE", "SLIDE LEFT", "FALL", "SHRINK", "FILL"
        };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(window);
        builder.setTitle("Default Transition");
        builder.setItems(items, new TransitionSelectListener(this, items));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
