/*
 * Rows come from the entries list; code elsewhere appends to it and then calls
 * notifyDataSetChanged, as SaveProjectClickListener does. For each row, getView fills the title,
 * duration, thumbnail, rendered marker and uploaded marker from the matching project. It also
 * attaches fresh open, trash-touch and delete listeners. The editMode flag, read during each bind,
 * decides whether trash buttons are visible, and DeleteConfirmListener resets it after a deletion.
 */
package com.norvania.andromedia;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Backs the project list. Each entry pairs a list position with a project ID, and row details are
 * looked up by ID in Globals.settings.projects.
 */
public final class ProjectListAdapter extends BaseAdapter {
	/**
	 * When true, getView shows each row's trash button; otherwise the trash buttons stay hidden.
	 */
	public boolean	editMode;
	public ArrayList	entries;
	private LayoutInflater	inflater;
	Context	context;
	public ArrayList pendingEntries;
	
	public ProjectListAdapter(Context context) {
		this.entries = new ArrayList();
		this.pendingEntries= new ArrayList();
		this.inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context= context;
	}
	
	public final int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return entries == null ? 0 : entries.size();
	}
	
	public final Object getItem(int i) {
		if(entries == null )
			return null;
		return entries.get(i);
	}
	
	/**
	 * The stored position of the entry serves as the item ID, rather than the index i.
	 */
	public final long getItemId(int i) {
		if(this.entries == null)
			return -1L;
		ProjectEntry p= (ProjectEntry)this.entries.get(i);
		return p.getPosition();
	}
	
	/**
	 * Removes the entry whose project ID matches and redraws the list. It does not touch
	 * Globals.settings.projects, which the caller handles separately.
	 */
	public final void removeProject(int projectID) {
		int i= 0;
		while(i< getCount()) {
			ProjectEntry temp= (ProjectEntry)getItem(i);
			if(temp.getProjectId() == projectID)
				entries.remove(i);
			i++;
		}
		notifyDataSetChanged();
	}
	
	@SuppressWarnings("deprecation")
	public final View getView(int i,View view,ViewGroup parent) {
		if(entries != null) {
			ProjectEntry projectEntry= (ProjectEntry)entries.get(i);
			// A recycled row view is reused as it is; every field below is set again for the
			// current entry.
			if(view == null) {
				view= this.inflater.inflate(R.layout.projectlistitem, null);
				view.setTag(projectEntry);
			}
			if(entries != null) {
				ImageView projectImage= (ImageView)view.findViewById(R.id.imgProject);
				ImageButton imgTrash= (ImageButton)view.findViewById(R.id.btnRemove);
				TextView txtProjectTitle= (TextView)view.findViewById(R.id.txtProjectTitle);
				TextView txtProjectDuration= (TextView)view.findViewById(R.id.txtProjectDuration);
				ImageView imgProject= (ImageView)view.findViewById(R.id.imgRendered);
				ImageView imgUploaded= (ImageView)view.findViewById(R.id.imgUploaded);
				// Rows are matched to projects by ID, not by index, so the whole project list is
				// scanned. If no project matches, the row's text and images are left unchanged.
				for(int j= 0; j < Globals.settings.projects.size(); j++)
					if(Globals.settings.projects.get(j).projectID == projectEntry.getProjectId()) {
					txtProjectTitle.setText(Globals.settings.projects.get(j).projectName);
					// The duration is scaled by 1000 before formatTime, so a duration of 90 is
					// passed as 90000.
					txtProjectDuration.setText(Globals.formatTime((long)Globals.settings.projects.get(j).getProjectDuration()*1000L));
					File f= new File(Globals.settings.projects.get(j).getProjectOutputPathFileName());
					// The rendered marker shows only when the project's output file exists on
					// disk.
					if(f.exists())
						imgProject.setVisibility(View.VISIBLE);
					else if(!f.exists())
						imgProject.setVisibility(View.INVISIBLE);
					
					// An uploaded value other than 0 or 1 leaves the icon's visibility unchanged.
					if(Globals.settings.projects.get(j).uploaded == 0)
						imgUploaded.setVisibility(View.INVISIBLE);
					else if(Globals.settings.projects.get(j).uploaded == 1)
						imgUploaded.setVisibility(View.VISIBLE);
					
					// free the bitmap of a recycled row before setting the new one
					if(projectImage.getDrawable() != null)
						try {
							((BitmapDrawable)projectImage.getDrawable()).getBitmap().recycle();
						}catch(Exception e) {}
					projectImage.setImageBitmap(Globals.settings.projects.get(j).getFirstSequenceImage());
				}
				// Listeners are replaced on every bind, so a recycled row acts on its current
				// entry and not on the one it showed before.
				projectImage.setOnClickListener(new ProjectItemClickListener(this, projectEntry));
				imgTrash.setOnTouchListener(new DeleteTouchListener(this, imgTrash));
				imgTrash.setOnClickListener(new DeleteClickListener(this, projectEntry));
				
				// editMode is read at bind time, so a change to it takes effect only after
				// notifyDataSetChanged.
				if(!editMode)
					imgTrash.setVisibility(View.INVISIBLE);
				else if(editMode)
					imgTrash.setVisibility(View.VISIBLE);
			}
		}else {
			view= null;
		}
		return view;
	}
}
