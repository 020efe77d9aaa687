/*
 * Browses the file system from rootPath as a list and, depending on the browseType extra, either
 * adds a picked file to the current project or returns its path. loadDirectory lists
 * subdirectories plus the files whose extension fits the mode, skips hidden names, sorts them, and
 * puts a parent entry first except at the root. entries keeps the same order as the adapter so a
 * clicked position maps back to a File. Clicking a directory reloads the list. In mode 0 a click
 * inserts a video or photo sequence at addStartIndex, mode 1 appends an audio sequence on
 * trackIndex at peakPos, and mode 3 returns the path as the activity result. Mode 2 shows folders
 * only, with select and back buttons handled by listener classes.
 */
package com.norvania.andromedia;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class NE_FileBrowser extends ListActivity {
	
	/**
	 * Only when the loaded path equals this value is the parent entry left out.
	 */
	private String rootPath = "/sdcard";
	private TextView pathView;
	private ArrayList entries;
	private int browseType, addStartIndex, trackIndex;
	private float peakPos;
	private Bundle extras;
	ImageButton selectButton, backButton;
	String currentPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		extras = getIntent().getExtras();
		// Missing keys read as 0, so without extras the browser runs in mode 0.
		browseType = extras.getInt("browseType");
		addStartIndex = extras.getInt("addStartIndex");
		trackIndex = extras.getInt("trackIndex");
		peakPos = extras.getFloat("peakPos");
		currentPath = "";
		
		switch (browseType) {
		
		case 0:
			setContentView(R.layout.filebrowserwindow);
			break;
			
		case 1:
			setContentView(R.layout.filebrowserwindow);
			break;
		
		case 2:
			setContentView(R.layout.folderbrowserwindow);
			
			selectButton = (ImageButton)findViewById(R.id.btnSelect);
			backButton = (ImageButton)findViewById(R.id.btnBack);
			
			selectButton.setOnTouchListener(new FolderSelectTouchListener(this));
			selectButton.setOnClickListener(new FolderSelectClickListener(this));
			backButton.setOnTouchListener(new FolderBackTouchListener(this));
			backButton.setOnClickListener(new FolderBackClickListener(this));
			
			break;
			
		case 3:
			setContentView(R.layout.filebrowserwindow);
			break;
			
		default:
			break;
			
		}
		
		// Looked up after setContentView so it is found in whichever layout the mode chose.
		pathView = (TextView)findViewById(R.id.textview_path);
		
		loadDirectory(this.rootPath);
	
	} //onc
	
	
	/**
	 * All of loading sits in one try. listFiles returns null for a path java.io.File cannot list;
	 * the loop then throws and the list adapter is not replaced.
	 */
	private void loadDirectory(String path) {
		
		try {
			
			boolean atRoot = false;
			
			final String defaultPathText = "Location: " + path;
			pathView.setText(defaultPathText);
			this.currentPath = path;
			
			File root = new File(path);
			ArrayList<File> temp = new ArrayList<File>();
			File[] files = root.listFiles();
			
			for (int i = 0; i < files.length; i++) {
				
				boolean include = false;
				
				if (!files[i].isDirectory()) {
					
					// Extension comparisons below are exact string matches against the value
					// Globals.getFileExtension returns.
					String sonuc = Globals.getFileExtension(files[i].getAbsolutePath());
					
					if (sonuc == null || sonuc.equals("")) { include = false; }
					else {
						
						switch (this.browseType) {
						
						case 0: // Video ve Goruntu
							
							final boolean mp4one = sonuc.equals("mp4") | sonuc.equals("3gp") | sonuc.equals("mov") | sonuc.equals("m4v");
							if ((sonuc.equals("jpg") | mp4one)) { include = true; } else { include = false; }
							break;
							
						case 1: // Ses
							
							final boolean mp3one = sonuc.equals("mp3");
							final boolean soundOne = sonuc.equals("wav");
							if (mp3one | soundOne) { include = true; } else { include = false; }
							break;
							
						case 2: // Klasor
							include = false;
							break;
							
						case 3: // Goruntu
							if (sonuc.equals("jpg")) { include = true; } else { include = false; }
							break;
						
						default:
							include = false;
							break;
						}
					} //else
						
					} else if (files[i].isDirectory()) {
						include = true;
					}
				
					// Runs after the type check, so hidden directories are dropped as well as
					// hidden files.
					if (files[i].getName().startsWith(".")) {
						include = false;
					}
				
					if (include) { temp.add(files[i]); }
				
				} //for
			
				// The list is sorted before the parent entry is inserted, so that entry stays at
				// position 0.
				Collections.sort(temp, new FileNameSortComparator(this));
			
				if (!path.equals(rootPath)) {
					// The parent entry is a plain File for root's parent directory; clicking it
					// loads that directory like any other folder.
					temp.add(0, new File(root.getParent()));
				} else {
					atRoot = true;
				}
			
				// entries must be replaced together with the adapter, because onListItemClick
				// reads it by the clicked position.
				if (entries != null) {
					entries.clear();
					entries = null;
				}
				
				entries = temp;
			
				setListAdapter(new FileListAdapter(this, temp, atRoot));
			
		} catch (Exception e) { }
		
	} //fnc
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		File file = (File)entries.get(position);
		
		if (file.isDirectory()) {
			if (file.canRead()) {
				loadDirectory(file.getAbsolutePath());
			} else {
				new AlertDialog.Builder(this)
					.setMessage("Error ! \nFolder can't be read")
					.setPositiveButton("Ok", null).show();	 
			}  
		} else {
			
			String sonuc = Globals.getFileExtension(file.getAbsolutePath());
			
			switch (browseType) {
			
			case 0: // Video ve Goruntu
				
				// At click time mode 0 also accepts flv, rm and png, which the listing filter does
				// not show. A jpg becomes a photo with a fixed duration of 5000. A file matching
				// neither check keeps the sequence type default and a duration of 0.
				boolean mp4three = sonuc.equals("mp4") | sonuc.equals("3gp") | sonuc.equals("mov") | sonuc.equals("flv")
						| sonuc.equals("rm") | sonuc.equals("m4v");
				
				final NE_VideoSequenceBase yeniVideo = new NE_VideoSequenceBase();
				long duration = 0L;
				
				if (mp4three) {
					yeniVideo.sequenceType = NE_VideoSequenceBase.sequenceTypes.video;
					duration = Globals.getMediaFileDuration(file.getAbsolutePath());
				}
				
				final boolean photoJpg = sonuc.equals("jpg");
				if (sonuc.equals("png") | photoJpg) {
					yeniVideo.sequenceType = NE_VideoSequenceBase.sequenceTypes.photo;
					duration = 5000L;
				}
				
				// The clip is inserted at addStartIndex, so that extra must lie between 0 and the
				// current list size.
				yeniVideo.sequenceID = Globals.currentProject.getNewVideoSequenceID();
				yeniVideo.sourcefileName = file.getAbsolutePath();
				yeniVideo.duration = duration;
				yeniVideo.sourceStartFrame = 0L;
				yeniVideo.sourceEndFrame = duration;
				yeniVideo.audioVolume = 10;
				yeniVideo.transitionId = Globals.currentProject.defaultTransition;
				yeniVideo.transitionDuration = 0;
				
				Globals.currentProject.videoSequences.add(addStartIndex, yeniVideo);
				Globals.saveSettings();
				
				// The matching view is built for the same index and added to the editor's sequence
				// layout at that position.
				final NE_VideoSequence vSeq = new NE_VideoSequence(Globals.videoEditorWindow, addStartIndex, false, null);
				vSeq.setTag(Integer.valueOf(addStartIndex)); 
				
				Globals.videoEditorWindow.sequenceLayout.addView(vSeq, addStartIndex);
				
				if (Globals.videoEditorWindow != null) { Globals.videoEditorWindow.updateTimeline(); }
				
				this.finish();
				
				break;
				
			case 1: // Ses
				
				// The whole file is used: the trim runs from 0 to the measured duration, and
				// trackIndex and peakPos from the extras place the clip on the timeline.
				final long duration2 = Globals.getMediaFileDuration(file.getAbsolutePath());
				final NE_AudioSequenceBase yeniSes = new NE_AudioSequenceBase();
				yeniSes.sequenceID = Globals.currentProject.getNewAudioSequenceID();
				yeniSes.sourcefileName = file.getAbsolutePath();
				yeniSes.duration = duration2;
				yeniSes.startFrame = 0L;
				yeniSes.endFrame = duration2;
				yeniSes.volume = 15;
				yeniSes.trackIndex = this.trackIndex;
				yeniSes.timelinePos = this.peakPos;
				Globals.currentProject.audioSequences.add(yeniSes);
				
				Globals.saveSettings();
				
				// The new clip is last in audioSequences, so its index is size minus one.
				Globals.audioEditorWindow.addSequenceView(Globals.currentProject.audioSequences.size() - 1, this.trackIndex);
				Globals.audioEditorWindow.refresh();
				
				this.finish();
				
				break;
				
			case 3: // Goruntu
				
				final Intent returnIntent = new Intent();
				returnIntent.putExtra("fileName", file.getAbsolutePath());
				// The caller receives result code 1 with the chosen path under the "fileName"
				// extra.
				setResult(1, returnIntent);
			     
				this.finish();
				break;
				
			default:
				break;
			
			} //switch
			
		} //else
		
	} //fnc
	
	
} //class
