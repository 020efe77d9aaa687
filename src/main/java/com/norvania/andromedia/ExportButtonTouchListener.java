package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ExportButtonTouchListener implements View.OnTouchListener {
    final NE_VideoEditorWindow context;

    ExportButtonTouchListener(NE_VideoEditorWindow editor) {
        this.context = editor;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // A press shows the pressed export image; a release falls through to restore it.
        // Returning false keeps the click listener working.
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
                this.context.exportButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exportdown));
                return false;
            case MotionEvent.ACTION_UP:
        }
        this.context.exportButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exportup));
        return false;
    }
}
