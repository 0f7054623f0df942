/*
 * Runs the app as a scripted session and supplies the touch and button-lookup helpers the other
 * tests share. run opens the launcher activity, then acts on the current screen for each label and
 * inspects the intent that step started. An intent naming a component becomes the new screen
 * through open, and one without a component is printed as leaving the app. A finishing screen that
 * started nothing ends the session. open keeps controller and screen pointing at the one live
 * activity and numbers the screenshots with shots.
 */
package com.lorrovo.superman.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, with Robolectric as the device:
 * {@code mvn -q test -Dtest=RunApp -Dtaps="Start,Rate Me,back"}. It opens the launcher activity,
 * then taps each labelled button in turn ({@code back} presses the Back key), printing every
 * screen and saving a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	private final PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
	private ActivityController<? extends Activity> controller;
	private Activity screen;
	private int shots;

	/**
	 * Builds a touch at (1, 1) whose down time equals its event time and dispatches it straight to
	 * the view. It then idles the main looper, so click handlers and anything they post have run
	 * before the caller checks results.
	 */
	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Sends a press and then a release, the pair a click needs. Tests that care which half acts
	 * call touch directly.
	 */
	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN);
		touch(v, MotionEvent.ACTION_UP);
	}

	/**
	 * Walks the tree depth first, adding every Button to found in child order, and returns that
	 * same list. The children of a Button are not searched.
	 */
	static List<Button> buttons(View v, List<Button> found) {
		if (v instanceof Button) {
			found.add((Button) v);
		} else if (v instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
				buttons(((ViewGroup) v).getChildAt(n), found);
			}
		}
		return found;
	}

	/**
	 * Returns the first button in tree order whose text equals label exactly, or null when none
	 * does, so callers must check for null.
	 */
	static Button button(Activity activity, String label) {
		for (Button b : buttons(activity.getWindow().getDecorView(), new ArrayList<>())) {
			if (b.getText().toString().equals(label)) {
				return b;
			}
		}
		return null;
	}

	@Test
	public void run() throws Exception {
		open(packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		// An unset taps property gives an empty string, which splits into one empty label that is
		// skipped. The session then only opens and captures the launcher screen.
		for (String label : System.getProperty("taps", "").split(",")) {
			if (label.isEmpty()) {
				continue;
			} else if (label.equals("back")) {
				// Both the down and the up events are dispatched, and the looper is idled, so the
				// Back handling has finished before the started intent is read.
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				Button button = button(screen, label);
				if (button == null) {
					System.out.println("no button \"" + label + "\" on " + screen.getLocalClassName());
					continue;
				}
				tap(button);
			}
			// getNextStartedActivity removes the intent it returns, so each step sees only what
			// its own action started.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				open(next);
			} else if (next != null) {
				System.out.println("leaves the app: " + next.getAction() + " " + Objects.toString(next.getData(), ""));
				if (WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER.equals(next.getAction())) {
					for (ResolveInfo info : packages.queryIntentServices(
							new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
						System.out.println("  live wallpaper: " + info.serviceInfo.name);
					}
				}
			} else if (screen.isFinishing()) {
				System.out.println(screen.getLocalClassName() + " finished: the app is closed");
				return;
			}
		}
	}

	private void open(Intent intent) throws Exception {
		// The previous activity is paused and stopped, and it is destroyed only if it is
		// finishing. One that did not finish is left stopped with no controller pointing at it.
		if (controller != null) {
			controller.pause().stop();
			if (screen.isFinishing()) {
				controller.destroy();
			}
		}
		// The class named in the intent is loaded by name and must be an Activity subclass. A null
		// component would throw here, which run avoids by testing getComponent first.
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		View decor = screen.getWindow().getDecorView();
		List<String> words = new ArrayList<>();
		for (Button b : buttons(decor, new ArrayList<>())) {
			words.add(b.getText().toString());
		}
		// The bitmap takes the decor view's laid-out size, and createBitmap throws if the width or
		// height is zero.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// Files are numbered in the order screens open; for example, the second screen could be
		// saved as target/screen-2-AdditionalScreen.png. FileOutputStream fails if the target
		// folder does not exist.
		String file = "target/screen-" + (++shots) + "-" + screen.getLocalClassName() + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + screen.getLocalClassName() + " " + words + " (" + file + ")");
	}
}
