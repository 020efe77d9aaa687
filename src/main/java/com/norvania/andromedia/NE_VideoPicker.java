/*
 * Builds one list of every external video followed by every image and shows it in a grid through
 * MediaGalleryAdapter; adding the checked items is left to PickerDoneClickListener.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

/**
 * Gallery of the device's videos and images from MediaStore. The checked ones are added to the
 * project at insertIndex; galleryAdapter stays null when MediaStore has none.
 */
public class NE_VideoPicker extends Activity {

	MediaGalleryAdapter galleryAdapter;
	int insertIndex;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videopicker);
		extras = getIntent().getExtras();
		// Position in the project's sequence list where picked items go; the editor's menu passes
		// the current count to append.
		insertIndex = extras.getInt("addStartIndex");

		ArrayList<MediaGalleryItem> items = new ArrayList<MediaGalleryItem>();
		// Videos are queried first, so they take the lowest ids.
		addMedia(items, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0);
		addMedia(items, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
		// With no results the grid gets no adapter and galleryAdapter stays null, which the
		// listeners have to allow for.
		if (items.size() > 0) {
			galleryAdapter = new MediaGalleryAdapter(this, items);
			((GridView) findViewById(R.id.galleryGrid)).setAdapter(galleryAdapter);
		}

		ImageButton b = (ImageButton) findViewById(R.id.btnOk);
		b.setOnTouchListener(new PickerOkTouchListener(this, b));
		b.setOnClickListener(new PickerDoneClickListener(this));
		b = (ImageButton) findViewById(R.id.btnBack);
		b.setOnTouchListener(new PickerBackTouchListener(this, b));
		b.setOnClickListener(new PickerCancelClickListener(this));
	}

	private void addMedia(ArrayList<MediaGalleryItem> items, Uri uri, int mediaType) {
		// Only the row ID and the DATA column, the file path, are read, with no selection and no
		// sort order.
		Cursor cursor = getContentResolver().query(uri, new String[] {
				MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// items.size() before the add is the next free id, so ids stay unique across both
				// queries.
				items.add(new MediaGalleryItem(items.size(), cursor.getLong(0), mediaType, cursor.getString(1)));
			}
			cursor.close();
		}
	}
}
