package com.norvania.andromedia;

import android.view.View;
import android.widget.CheckBox;

final class GalleryItemCheckListener implements View.OnClickListener {
    private final MediaGalleryItem item;
    final MediaGalleryAdapter context;

    GalleryItemCheckListener(MediaGalleryAdapter paramMediaGalleryAdapter, MediaGalleryItem paramMediaGalleryItem) {
        this.context = paramMediaGalleryAdapter;
        this.item = paramMediaGalleryItem;
    }

    /**
     * The checkbox has already toggled when the click arrives. Checked means add to the selection
     * and unchecked means remove.
     */
    public final void onClick(View paramView) {
        CheckBox localCheckBox = (CheckBox) paramView;
        if (!localCheckBox.isChecked())
            this.context.deselectItem(this.item);
        else if (localCheckBox.isChecked())
            this.context.selectItem(this.item);
    }
}
