/*
 * Keeps the adapter's selection list in step with one gallery item's checkbox. By the time onClick
 * runs the box has already toggled, so a checked box selects the item and an unchecked one
 * deselects it, matched by id.
 */
package com.norvania.andromedia;

import android.view.View;
import android.widget.CheckBox;

final class GalleryItemCheckListener implements View.OnClickListener {
    private final MediaGalleryItem item;
    final MediaGalleryAdapter context;

    GalleryItemCheckListener(MediaGalleryAdapter adapter, MediaGalleryItem item) {
        this.context = adapter;
        this.item = item;
    }

    public final void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (!checkBox.isChecked())
            this.context.deselectItem(this.item);
        else if (checkBox.isChecked())
            this.context.selectItem(this.item);
    }
}
