// Stand-in for the ad SDK, which no registry here serves: ready once loaded; show uses the ad up and
// shows nothing.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		ready = false;
	}

	public void setAdListener(AdListener adListener) {
	}
}
