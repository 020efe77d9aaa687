/*
 * Plain value holder. AudioListAdapter shows the title and detail and uses the ID as the row ID.
 * AudioSelectClickListener takes the path as the clip's file and the duration as a fallback
 * length.
 */
package com.norvania.andromedia;

/**
 * One audio file from MediaStore: its ID, title, path, duration in milliseconds and a line of
 * detail (type and length).
 */
public final class AudioItem {

	private int id;
	private String title;
	private String path;
	private long duration;
	private String detail;

	public final int getId() {
		return id;
	}

	public final void setId(int idIn) {
		id = idIn;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String titleIn) {
		title = titleIn;
	}

	public final String getPath() {
		return path;
	}

	public final void setPath(String pathIn) {
		path = pathIn;
	}

	public final long getDuration() {
		return duration;
	}

	public final void setDuration(long durationIn) {
		duration = durationIn;
	}

	public final String getDetail() {
		return detail;
	}

	public final void setDetail(String detailIn) {
		detail = detailIn;
	}
}
