/*
 * Swaps the editor's upload button between pressed and released artwork on touch down and up,
 * using the editor's resources. Returning false leaves the event unconsumed, so clicks on the
 * button still fire.
 */
package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class UploadButtonTouchListener implements View.OnTouchListener {
    final NE_VideoEditorWindow context;

    UploadButtonTouchListener(NE_VideoEditorWindow editor) {
        this.context = editor;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.context.uploadButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.menuuploaddown));
                return false;
            case MotionEvent.ACTION_UP:
        }
        // Reached only on ACTION_UP, which breaks out of the switch.
        this.context.uploadButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.menuuploadup));
        return false;
    }
}
