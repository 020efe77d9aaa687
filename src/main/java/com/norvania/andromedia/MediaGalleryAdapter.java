/*
 * Supplies a grid of media items to a list view and tracks which ones the user has checked. Each
 * row shows a media-store micro thumbnail, with a play icon painted over videos, and a checkbox
 * whose listener calls selectItem or deselectItem. The public selectedItems list is the shared
 * state: the checkbox listeners write it, getView reads it to restore check marks, and the
 * picker's done handler reads it. Items are matched by getId, not by reference.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.ArrayList;

public final class MediaGalleryAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; the accessors then report an empty adapter with count 0, item null and id -1.
     */
    private ArrayList items = null;
    private LayoutInflater inflater;
    public ArrayList selectedItems;

    public MediaGalleryAdapter(Context contex, ArrayList items) {
        this.selectedItems = new ArrayList();
        this.inflater = ((LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.context = contex;
        this.items = items;
    }

    public final int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public final Object getItem(int index) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(index);
    }

    public final long getItemId(int index) {
        if (this.items == null) {
            return -1L;
        }
        return ((MediaGalleryItem) this.items.get(index)).getId();
    }

    public final View getView(int index, View convertView, ViewGroup parent) {

        if (this.items == null)
            return null;
        MediaGalleryItem item = (MediaGalleryItem) this.items.get(index);

        // Only fresh rows are inflated; the image, checkbox state and both listeners below are
        // rebound on every call, so a recycled row shows the item at index.
        if (convertView == null) {

            convertView = this.inflater.inflate(R.layout.galleryitem, null);
            convertView.setTag(item);

        }

        if (this.items != null) {

            ImageView imageView = (ImageView) convertView.findViewById(R.id.thumbImage);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.itemCheckBox);
            checkBox.setOnClickListener(new GalleryItemCheckListener(this, item));
            imageView.setOnClickListener(new GalleryThumbClickListener(this));
            Bitmap dispBmp = null;

            // Type 0 is handled as video and type 1 as image; any other type leaves dispBmp null
            // and shows the no-media picture.
            switch (item.getMediaType()) {

                case 0:
                    // Errors are swallowed; a failure before the tile is created leaves dispBmp
                    // null, so the no-media picture is shown.
                    try {

                        // MICRO_KIND is 96 x 96, which matches the tile created below.
                        Bitmap imageBmp = MediaStore.Video.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), item.getMediaId(), MediaStore.Video.Thumbnails.MICRO_KIND, null);
                        // The video frame is painted at the origin, then the play icon offset by
                        // 32 pixels on each axis; with no thumbnail the blank tile shows only the
                        // icon.
                        dispBmp = Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565);

                        if (dispBmp != null) {

                            if (imageBmp != null) {

                                Canvas canvas = new Canvas(dispBmp);
                                canvas.drawBitmap(imageBmp, 0.0F, 0.0F, null);
                                canvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
                                canvas.save();

                            } else {

                                Canvas canvas = new Canvas(dispBmp);
                                canvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
                                canvas.save();
                            }
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case 1:
                    try {

                        // Images use the micro thumbnail as it comes, with no overlay; a null
                        // result falls back to the no-media picture.
                        dispBmp = MediaStore.Images.Thumbnails.getThumbnail(this.context.getApplicationContext()
                                .getContentResolver(), item.getMediaId(), MediaStore.Images.Thumbnails.MICRO_KIND, null);

                    } catch (Exception ex) {
                    }
                    break;
            }

            if (dispBmp == null) {

                imageView.setImageBitmap(Globals.noMediaBitmap);

            } else if (dispBmp != null) {

                imageView.setImageBitmap(dispBmp);
            }
            if (checkBox != null) {

                // Cleared first because a recycled row may still be checked for its previous item,
                // then rechecked if any selected entry has this item's id.
                checkBox.setChecked(false);

                for (int i = 0; i < this.selectedItems.size(); i++) {
                    if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == item.getId())
                        checkBox.setChecked(true);
                }
            }
        }

        return convertView;
    }

    /**
     * Removes an entry with the same id before appending, so reselecting an item moves it to the
     * end instead of adding a duplicate; list order is the order the picker later inserts
     * sequences in.
     */
    public final void selectItem(MediaGalleryItem item) {
        for (int i = 0; i < this.selectedItems.size(); i++) {


            if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == item.getId())

                this.selectedItems.remove(i);

        }

        this.selectedItems.add(item);

    }

    /**
     * Removes entries whose id matches; an item not in the list leaves it unchanged.
     */
    public final void deselectItem(MediaGalleryItem item) {
        for (int i = 0; i < this.selectedItems.size(); i++)
            if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == item.getId())
                this.selectedItems.remove(i);
    }
}
