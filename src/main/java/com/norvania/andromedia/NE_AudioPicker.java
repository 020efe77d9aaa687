/*
 * Lists MP3 and WAV files from the device's external audio media table, lets the user preview one,
 * and hands control to listener classes for the select and back buttons. onCreate reads the launch
 * extras into fields, runs the MediaStore query once, turns each kept row into an AudioItem and
 * shows them through AudioListAdapter. Previews go through the static playItem, which reuses one
 * MediaPlayer held on the picker and records the item that started. onDestroy releases that
 * player.
 */
package com.norvania.andromedia;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class NE_AudioPicker extends Activity {
	
	/**
	 * Stays null when the query returns no cursor or no rows; then no adapter or item listener is
	 * installed on the list.
	 */
	AudioListAdapter adapter;
	
	MediaPlayer mediaPlayer;
	int trackIndex;
	private Bundle extras;
	AudioItem playingItem;
	float peakPos; 
	int currentDuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundpicker);
		
		// The launching intent must carry extras; missing keys read as 0 through Bundle's getInt
		// and getFloat defaults.
		extras = getIntent().getExtras();
		trackIndex = extras.getInt("trackIndex");
		peakPos = extras.getFloat("peakPos");
		currentDuration = extras.getInt("currentDuration");
		
		if (adapter == null) {
			final ContentResolver contentResolver = getContentResolver();
	        final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	        final String[] projection = new String[] {
	                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
	                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.MIME_TYPE
	        };

	        // A null selection returns every row of the audio table; filtering by file extension
	        // happens per row below.
	        final String selection = null; 

	        final Cursor cursor = contentResolver.query(uri, projection, selection, null, null);
	        ArrayList<AudioItem> items = null;

	        if (cursor != null) {
	        	
	            // An empty cursor fails moveToFirst, so items stays null and the list is left
	            // without an adapter.
	            if (cursor.moveToFirst()) {

	                items = new ArrayList<AudioItem>();

	                do {

	                    final AudioItem item = new AudioItem();
	                    item.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
	                    item.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
	                    item.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
	                    item.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
	                    
	                    // The detail text becomes the MIME type, a dash, then the duration
	                    // formatted by Globals.formatTime.
	                    String detail = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE));
	                    detail += " - " + Globals.formatTime((long)cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
	                    item.setDetail(detail); 
	                    
	                    // Only the last three characters of the path decide inclusion, compared in
	                    // lower case: "song.MP3" gives "mp3" and is kept, while "track.flac" gives
	                    // "lac" and is dropped.
	                    String extension = item.getPath().substring(item.getPath().length() - 3);
	                    
	                    boolean mpThree = extension.toLowerCase().equals("mp3");
	                    // If the cursor had rows but none were mp3 or wav, items is an empty list
	                    // that is still non-null, and an adapter with no entries is built.
	                    if (mpThree | extension.toLowerCase().equals("wav")) { items.add(item); }

	                } while (cursor.moveToNext());
	            }
	            cursor.close();
	        }

	        if (items != null) {
	        	adapter = new AudioListAdapter(this, items);
	        } else {
	        	Log.d(Globals.logTag, "bos items");
	        }

	        if (adapter != null) {
	        	
	            adapter.setItemListener(new AudioItemSelectListener(this));
	            
	            final ListView listview = (ListView) findViewById(R.id.audioList);
	            listview.setAdapter(adapter);
	        }
		}
		
		final ImageButton ibBtnSelect = (ImageButton) findViewById(R.id.selectBtn);
		final ImageButton ibBtnBack = (ImageButton) findViewById(R.id.backbtn);
		
		ibBtnSelect.setOnTouchListener(new AudioSelectTouchListener(this, ibBtnSelect));
		ibBtnBack.setOnClickListener(new AudioBackClickListener(this));
		ibBtnBack.setOnTouchListener(new AudioBackTouchListener(this, ibBtnBack));
		ibBtnSelect.setOnClickListener(new AudioSelectClickListener(this));
		
		
		
	}//onc
	
	
	// Plays the given item on the picker's shared player
	static void playItem(NE_AudioPicker picker, AudioItem item) {
		// The player is created lazily on the first preview; reset returns an already used player
		// to idle so setDataSource can be called again.
		if (picker.mediaPlayer == null) {
			picker.mediaPlayer = new MediaPlayer();
		}
		picker.mediaPlayer.reset();
		try {
			picker.mediaPlayer.setDataSource(item.getPath());
			// prepare is synchronous and blocks this thread until the file is ready. If any step
			// throws, the exception is swallowed and playingItem keeps its previous value.
			picker.mediaPlayer.prepare();
			picker.mediaPlayer.start();
			picker.playingItem = item;
		} catch (Exception e) { }
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// When no track was ever previewed the player was never created, and the catch also
			// covers that case.
			this.mediaPlayer.reset();
			this.mediaPlayer.release();
		} catch (Exception e) { }
	}
	

} //class
