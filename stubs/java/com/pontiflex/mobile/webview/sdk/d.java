package com.pontiflex.mobile.webview.sdk;

/**
 * Stand-in for the ad SDK's ad view: it only remembers that it was prepared, and shows nothing.
 */
public final class d {
	private boolean prepared;

	public void k() {
		prepared = true;
	}
}
