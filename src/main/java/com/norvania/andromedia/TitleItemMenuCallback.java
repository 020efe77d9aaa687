/*
 * A single method, so any class can take the index of the chosen row.
 */
package com.norvania.andromedia;

/**
 * Receives the index of the ActionMenu row that was tapped, in the order the items were added.
 */
public interface TitleItemMenuCallback {

	void onMenuAction(int action);
}
