/*
 * Opens the title clip editor for the clicked sequence view, passing the view's position among the
 * layout's children and mode 1 as extras.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

final class TitleClipClickListener   implements View.OnClickListener {
    final NE_VideoSequence context;

    TitleClipClickListener(NE_VideoSequence sequence) {
        this.context = sequence;
    }

    public final void onClick(View v) {
        // The index is read from the parent layout at click time, so it reflects any sequences
        // inserted or removed before this one.
        int position = ((LinearLayout) this.context.getParent()).indexOfChild(this.context);
        Intent editVideoClipIntent = new Intent(this.context.context, NE_TitleClip.class);
        editVideoClipIntent.putExtra("sequenceIndex", position);
        editVideoClipIntent.putExtra("mode", 1);

        ((Activity) this.context.context).startActivity(editVideoClipIntent);
    }
}
