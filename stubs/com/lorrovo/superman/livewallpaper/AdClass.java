/*
 * Stand-in for the app's ad class: the ad networks it wraps can't be had here, so it serves no
 * ads. It keeps only the members the activities call; the strip is an empty layout.
 */
package com.lorrovo.superman.livewallpaper;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdClass {

	public void StartAppAds(Activity activity) {
	}

	public void StartAppFullPage(Activity activity) {
	}

	public LinearLayout layout_strip(Activity activity) {
		return new LinearLayout(activity);
	}

	public void AdMobBanner(Activity activity) {
	}

	public void AdMobInterstitial(Activity activity) {
	}

	public void MMAppWall(Activity activity) {
	}
}
