/*
 * Checks IntroActivity as the app's entry screen: its orientation, its ad strip, its Start button
 * and its Back handling. Every test launches it through the intent the package manager resolves
 * for the package, so the manifest's launcher entry is checked too.
 */
package com.lorrovo.superman.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	private IntroActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorrovo.superman.livewallpaper");
		assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
	}

	@Test
	public void launcherOpensIntroInPortraitWithAdStrip() {
		IntroActivity activity = launch();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		LinearLayout ad = activity.findViewById(R.id.admobAD);
		assertEquals(1, ad.getChildCount());
		assertTrue(ad.getChildAt(0) instanceof LinearLayout);
	}

	@Test
	public void buttonOpensShareScreenAndFinishes() {
		IntroActivity activity = launch();
		RunApp.tap(RunApp.button(activity, "Start"));
		assertEquals(AdditionalScreen.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backFinishesThenShowsAppWall() {
		IntroActivity activity = launch();
		boolean[] finishingAtWall = {false};
		// ads is replaced by an AdClass that records whether the activity was already finishing
		// when MMAppWall ran. The test fails if the app wall is shown before finish() is called.
		activity.ads = new AdClass() {
			@Override
			public void MMAppWall(Activity a) {
				finishingAtWall[0] = a.isFinishing();
			}
		};
		activity.onBackPressed();
		assertTrue(finishingAtWall[0]);
	}
}
