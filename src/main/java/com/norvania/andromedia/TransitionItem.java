/*
 * A transition list entry: a numeric ID and the name shown for it, both read-only.
 */
package com.norvania.andromedia;

public final class TransitionItem {

	private int id;
	private String name;
	protected TransitionItem(int idIn, String nameIn) {
		id = idIn;
		name = nameIn;
	}

	public final String getName() {
		return name;
	}

	public final int getId() {
		return id;
	}
}
