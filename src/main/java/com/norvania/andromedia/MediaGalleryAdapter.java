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

/**
 * Backs the picker grid. selectedItems holds the checked items, and they are matched by getId
 * rather than by object identity.
 */
public final class MediaGalleryAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items = null;
    private LayoutInflater inflater;
    public ArrayList selectedItems;

    public MediaGalleryAdapter(Context contex, ArrayList paramArrayList) {
        this.selectedItems = new ArrayList();
        this.inflater = ((LayoutInflater) contex.getSystemService("layout_inflater"));
        this.context = contex;
        this.items = paramArrayList;
    }

    /**
     * A null item list shows as an empty grid, with a null item and an id of -1.
     */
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

    public final View getView(int index, View paramView, ViewGroup paramViewGroup) {

        if (this.items == null)
            return null;
        MediaGalleryItem localMediaGalleryItem = (MediaGalleryItem) this.items.get(index);

        // Recycled views are reused and only new ones are inflated, so the tag holds the item the
        // view was first built for.
        if (paramView == null) {

            paramView = this.inflater.inflate(R.layout.galleryitem, null);
            paramView.setTag(localMediaGalleryItem);

        }

        if (this.items != null) {

            ImageView localImageView = (ImageView) paramView.findViewById(R.id.thumbImage);
            CheckBox localCheckBox = (CheckBox) paramView.findViewById(R.id.itemCheckBox);
            // The listeners are replaced on every bind, so a recycled checkbox acts on the item it
            // now shows.
            localCheckBox.setOnClickListener(new GalleryItemCheckListener(this, localMediaGalleryItem));
            localImageView.setOnClickListener(new GalleryThumbClickListener(this));
            Bitmap dispBmp = null;

            switch (localMediaGalleryItem.getMediaType()) {

                // Type 0 takes its thumbnail from the video store and type 1 from the image store.
                // Any other type gets the default thumbnail.
                case 0:
                    try {

                        // Kind 3 is MICRO_KIND, 96 x 96, which matches the tile created below.
                        Bitmap imageBmp = MediaStore.Video.Thumbnails.getThumbnail(this.context.getApplicationContext().getContentResolver(), localMediaGalleryItem.getMediaId(), 3, null);
                        dispBmp = Bitmap.createBitmap(96, 96, Bitmap.Config.RGB_565);

                        if (dispBmp != null) {

                            if (imageBmp != null) {

                                Canvas localCanvas = new Canvas(dispBmp);
                                localCanvas.drawBitmap(imageBmp, 0.0F, 0.0F, null);
                                // The play icon is drawn at offset 32, 32 on the 96 x 96 tile,
                                // whether or not a video thumbnail lies under it.
                                localCanvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
                                localCanvas.save();

                            } else {

                                Canvas localCanvas = new Canvas(dispBmp);
                                localCanvas.drawBitmap(Globals.playIconBitmap, 32.0F, 32.0F, null);
                                localCanvas.save();
                            }
                        }
                    } catch (Exception localException) {
                    }
                    break;
                case 1:
                    try {

                        dispBmp = MediaStore.Images.Thumbnails.getThumbnail(this.context.getApplicationContext()
                                .getContentResolver(), localMediaGalleryItem.getMediaId(), 3, null);

                    } catch (Exception localException1) {
                    }
                    break;
            }

            // A failure in either branch leaves dispBmp null, and the default thumbnail is shown.
            if (dispBmp == null) {

                localImageView.setImageBitmap(Globals.noMediaBitmap);

            } else if (dispBmp != null) {

                localImageView.setImageBitmap(dispBmp);
            }
            if (localCheckBox != null) {

                // Cleared first because a recycled view may still show the previous item's check
                // state.
                localCheckBox.setChecked(false);

                for (int i = 0; i < this.selectedItems.size(); i++) {
                    if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == localMediaGalleryItem.getId())
                        localCheckBox.setChecked(true);
                }
            }
        }

        return paramView;
    }

    /**
     * Drops any entry with the same id before adding, so an item is listed only once.
     */
    public final void selectItem(MediaGalleryItem paramMediaGalleryItem) {
        for (int i = 0; i < this.selectedItems.size(); i++) {


            if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == paramMediaGalleryItem.getId())

                this.selectedItems.remove(i);

        }

        this.selectedItems.add(paramMediaGalleryItem);

    }

    /**
     * Removes the entries whose id matches. An item that is not selected leaves the list
     * unchanged.
     */
    public final void deselectItem(MediaGalleryItem paramMediaGalleryItem) {
        for (int i = 0; i < this.selectedItems.size(); i++)
            if (((MediaGalleryItem) this.selectedItems.get(i)).getId() == paramMediaGalleryItem.getId())
                this.selectedItems.remove(i);
    }
}
