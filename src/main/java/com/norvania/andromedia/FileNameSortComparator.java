/*
 * Sort order for NE_FileBrowser's listings. A folder always comes before a file, and two of the
 * same kind compare by name ignoring case, so "b.mp3" sorts after "A.mp3".
 */
package com.norvania.andromedia;

import java.io.File;
import java.util.Comparator;

/**
 * Folders before files, then by name ignoring case.
 */
final class FileNameSortComparator implements Comparator<File> {
	final NE_FileBrowser browser;

	FileNameSortComparator(NE_FileBrowser browser) {
		this.browser = browser;
	}

	public final int compare(File a, File b) {
		if (a.isDirectory() != b.isDirectory()) {
			return a.isDirectory() ? -1 : 1;
		}
		return a.getName().compareToIgnoreCase(b.getName());
	}
}
