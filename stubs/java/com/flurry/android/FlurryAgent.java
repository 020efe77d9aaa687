package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK: it counts the sessions started and sends nothing.
 */
public final class FlurryAgent {
	private static int sessions;

	/**
	 * Context and apiKey are ignored here, while Flurry's agent starts a session that it reports
	 * to its service under that key.
	 */
	public static void onStartSession(Context context, String apiKey) {
		sessions++;
	}
}
