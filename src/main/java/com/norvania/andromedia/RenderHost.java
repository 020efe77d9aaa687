/*
 * Handles the abort button on the Export screen by asking for confirmation before anything is
 * stopped.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.view.View;

final class RenderHost implements View.OnClickListener
{

    final Export window;

    RenderHost(Export export)
    {
        window = export;
    }

    /**
     * The abort button asks first; RenderCancelListener stops the render on Yes.
     */
    public final void onClick(View view)
    {
        // One listener serves both buttons and is given this object.
        RenderCancelListener listener = new RenderCancelListener(this);
        new AlertDialog.Builder(window).setMessage("Are you sure you want to abort rendering?")
            .setPositiveButton("Yes", listener).setNegativeButton("No", listener).show();
    }
}
