/*
 * Drives AdditionalScreen under Robolectric and checks what it shows and which intents its
 * controls start. Each test reads launches from the activity's shadow with getNextStartedActivity,
 * so a test that expects no launch has to look before any later event starts one. JUnit makes a
 * new test instance for each method, so the field initializer builds a fresh activity for every
 * test.
 */
package com.lorrovo.superman.livewallpaper;

import static com.lorrovo.superman.livewallpaper.RunApp.button;
import static com.lorrovo.superman.livewallpaper.RunApp.tap;
import static com.lorrovo.superman.livewallpaper.RunApp.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdditionalScreenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * setupActivity takes the activity through create, start and resume, so its views and fields
	 * are ready when a test body begins.
	 */
	private final AdditionalScreen activity = Robolectric.setupActivity(AdditionalScreen.class);

	@Test
	public void opensInPortraitWithAdStripAndSplashImage() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.admobAD)).getChildCount());
		// The first two bytes are the JPEG start marker FF D8, so image must hold JPEG data and
		// not just any non-empty bytes.
		assertEquals((byte) 0xFF, activity.image[0]);
		assertEquals((byte) 0xD8, activity.image[1]);
	}

	@Test
	public void buttonsOpenTheirStoreAddressOnTouchUpOnly() {
		int[] ids = {R.id.rateme, R.id.share, R.id.moreapps, R.id.facebook};
		String[] apps = {"firstapp&hl=en", "secondapp", "thirdapp", "fourthapp"};
		for (int n = 0; n < ids.length; n++) {
			// A press alone must start nothing, and getNextStartedActivity gives null while no
			// intent is queued. A button that launched on ACTION_DOWN would fail here before its
			// release is tried.
			touch(activity.findViewById(ids[n]), MotionEvent.ACTION_DOWN);
			assertNull(shadowOf(activity).getNextStartedActivity());
			touch(activity.findViewById(ids[n]), MotionEvent.ACTION_UP);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// Each address is the store details path plus the app's package, and the first one
			// also carries the hl=en query. The entries in apps must therefore stay in the same
			// order as the buttons in ids.
			assertEquals("https://play.google.com/store/apps/details?id=com.example." + apps[n],
					intent.getDataString());
		}
	}

	@Test
	public void setWallpaperButtonOpensLiveWallpaperChooser() {
		tap(button(activity, "Set Wallpaper"));
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void backReopensIntroAndFinishes() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(IntroActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void generateCsvFileWritesTextOrReturnsNull() throws Exception {
		File file = folder.newFile();
		AdditionalScreen.GenerateCsv.generateCsvFile(file, "a,b\n");
		assertEquals("a,b\n", new String(Files.readAllBytes(file.toPath())));
		// Passing the folder itself as the target makes the write fail, and generateCsvFile is
		// expected to return null rather than throw.
		assertNull(AdditionalScreen.GenerateCsv.generateCsvFile(folder.getRoot(), "x"));
	}

	@Test
	public void messageBoxShowsShortToast() {
		activity.MessageBox("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}
}
