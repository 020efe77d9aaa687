/*
 * Immutable value for one MediaStore entry in the picker's gallery; NE_VideoPicker builds the
 * items and the getters only read them back.
 */
package com.norvania.andromedia;

/**
 * One video (type 0) or image (type 1) of MediaStore. The id is unique in the picker; the media
 * id is MediaStore's _ID and the uri string is the file path.
 */
public final class MediaGalleryItem {
	private final int id;
	private final long mediaId;
	private final int mediaType;
	private final String uriString;

	/**
	 * NE_VideoPicker passes the list's current size as id, so ids run 0, 1, 2 in the order items
	 * are added.
	 */
	MediaGalleryItem(int id, long mediaId, int mediaType, String uriString) {
		this.id = id;
		this.mediaId = mediaId;
		this.mediaType = mediaType;
		this.uriString = uriString;
	}

	public final int getId() { return id; }

	public final long getMediaId() { return mediaId; }

	public final int getMediaType() { return mediaType; }

	public final String getUriString() { return uriString; }
}
