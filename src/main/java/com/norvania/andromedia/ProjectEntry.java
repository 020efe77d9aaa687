/*
 * Pairs a list row position with the ID of the project that row shows. The adapter uses the
 * position as the item ID and the ID to look up project data.
 */
package com.norvania.andromedia;

public final class ProjectEntry {
	private int	position;
	private int	projectId;
	
	public ProjectEntry(int position,int projectId){
		this.position= position;
		this.projectId= projectId;
	}
	
	public final int getPosition(){ return position; }
	
	public final int getProjectId(){ return projectId; }
}
