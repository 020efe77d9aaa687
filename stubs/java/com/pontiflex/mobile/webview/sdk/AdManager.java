package com.pontiflex.mobile.webview.sdk;

import android.app.Application;

/**
 * Stand-in for the ad SDK's manager factory that Main calls: it hands out a manager that shows
 * no ads.
 */
public final class AdManager {
	private static IAdManager manager;

	public static IAdManager b(Application application) {
		if (manager == null) {
			manager = new LocalAdManager();
		}
		return manager;
	}

	private static final class LocalAdManager implements IAdManager {
		private final d adView = new d();

		public d j() {
			return adView;
		}

		// no ad is ever ready here
		public boolean f() {
			return false;
		}

		public void a(d view) {
			view.k();
		}
	}
}
