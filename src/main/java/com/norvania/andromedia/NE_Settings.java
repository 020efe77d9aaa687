/*
 * Serializable app-wide settings: launch counters, rated and donated flags, upload account, render
 * folder and the list of projects, with a lookup of a project by its ID.
 */
package com.norvania.andromedia;

import java.io.Serializable;
import java.util.ArrayList;

public class NE_Settings implements Serializable {

	private static final long serialVersionUID = 1L;
	public int launchCountForDonating;
	public int launchCountForRating;
	public boolean rated;
	public boolean donated;
	public String youtubeUserName;
	public String youtubePass;
	public String renderLocation;
	public ArrayList<NE_ProjectBase> projects = new ArrayList<NE_ProjectBase>();
	public int currentProjectID = 1;
	// base address of the YouTube sign-in and upload service; null or empty is the real service
	public String uploadServiceAddress;
	
	public NE_Settings()
	{
		
	}

	/**
	 * Scans the list in order and returns the first project whose projectID equals ID, or null
	 * when none matches or the list is empty.
	 */
	public NE_ProjectBase getProjectByID(int ID)
	{
		NE_ProjectBase retval = null;
		for(int i = 0; i < projects.size(); i++)
		{
			if(projects.get(i).projectID == ID)
			{
				retval = projects.get(i);
				break;
			}
		}
		return retval;
	}
	
}
