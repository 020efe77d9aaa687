/*
 * Click listener the gallery adapter sets on each thumbnail image; it keeps the adapter so it can
 * reach the adapter's list of selected items.
 */
package com.norvania.andromedia;

import android.view.View;

final class GalleryThumbClickListener implements View.OnClickListener {
    final MediaGalleryAdapter context;

    GalleryThumbClickListener(MediaGalleryAdapter adapter) {
        this.context = adapter;
    }

    public final void onClick(View v) {

        for (int i = 0; i < this.context.selectedItems.size(); i++) {

            // Do Nothing

        }
    }
}
