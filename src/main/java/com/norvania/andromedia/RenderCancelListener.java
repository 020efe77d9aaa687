/*
 * Handles the confirm dialog for stopping a render. On the positive button it aborts rendering,
 * cancels the window's timer, stops and clears the running export task, and closes the window. Any
 * other button does nothing.
 */
package com.norvania.andromedia;

import android.content.DialogInterface;

final class RenderCancelListener implements DialogInterface.OnClickListener
{

    final RenderHost host;

    RenderCancelListener(RenderHost renderHost)
    {
        host = renderHost;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch(which)
        {
        default:
            return;

        case DialogInterface.BUTTON_POSITIVE:
            host.window.abortRendering();
            host.window.timer.cancel();
            // Setting the static field to null after stop marks that no export task is running.
            Export.runningTask.stop();
            Export.runningTask = null;
            host.window.finish();
            break;
        }
    }
}
