package com.norvania.andromedia;

import android.view.MotionEvent;
import android.view.View;

final class ExportButtonTouchListener implements View.OnTouchListener {
    final NE_VideoEditorWindow context;

    ExportButtonTouchListener(NE_VideoEditorWindow paramNE_VideoEditorWindow) {
        this.context = paramNE_VideoEditorWindow;
    }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        // Action 0 (down) shows the pressed export image; action 1 (up) falls through to restore
        // it. Returning false keeps the click listener working.
        switch (paramMotionEvent.getAction()) {
            default:
                return false;
            case 0:
                this.context.exportButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exportdown));
                return false;
            case 1:
        }
        this.context.exportButton.setImageDrawable(this.context.getResources().getDrawable(R.drawable.exportup));
        return false;
    }
}
