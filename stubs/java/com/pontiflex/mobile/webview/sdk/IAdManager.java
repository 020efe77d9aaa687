package com.pontiflex.mobile.webview.sdk;

/**
 * Stand-in for the ad SDK's manager interface, with the calls Main makes.
 */
public interface IAdManager {
	d j();

	boolean f();

	void a(d view);
}
