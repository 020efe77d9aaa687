package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the push-ad SDK's entry point that Main constructs: it keeps its arguments and
 * shows no ads.
 */
public final class a {
	private final Context context;
	private final String appId;
	private final String apiKey;

	public a(Context context, String appId, String apiKey) {
		this.context = context;
		this.appId = appId;
		this.apiKey = apiKey;
	}
}
