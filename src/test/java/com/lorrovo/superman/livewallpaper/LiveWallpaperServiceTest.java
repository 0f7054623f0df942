/*
 * Checks that the wallpaper service is registered and that its engine paints the frame for the
 * current step only while drawing is allowed. A dynamic proxy serves as the SurfaceHolder: it
 * returns a Canvas over the 8 by 8 bitmap from lockCanvas and null from every other method. Each
 * drawn frame can then be read back from its centre pixel.
 */
package com.lorrovo.superman.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

	private final Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

	private void drawsStep(LiveWallpaperService service, int step, int color) {
		service.i = step;
		// The step is written into i and time1 is set a minute past now. The main looper then runs
		// 10 ms of queued work before the colour at pixel (4, 4) is compared.
		service.time1 = System.currentTimeMillis() + 60000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertEquals(color, frame.getPixel(4, 4));
	}

	@Test
	public void isListedAsWallpaper() {
		List<ResolveInfo> found = Robolectric.setupService(LiveWallpaperService.class).getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
		assertEquals(LiveWallpaperService.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(R.xml.wallpaper, found.get(0).serviceInfo.metaData.getInt(WallpaperService.SERVICE_META_DATA));
	}

	@Test
	public void drawsFrameOfStepWhileVisible() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null);
		// getSurfaceHolder is overridden so the engine draws into the proxy instead of a real
		// surface.
		LiveWallpaperService.MyWallpaperEngine engine = service.new MyWallpaperEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		service.initial = 1;
		engine.onVisibilityChanged(true);
		drawsStep(service, 0, Color.rgb(0xe0, 0x20, 0x20));
		drawsStep(service, 24, Color.rgb(0x00, 0xc0, 0xc0));
		drawsStep(service, 40, Color.rgb(0xf0, 0x40, 0xa0));

		// Once the wallpaper is invisible, running the looper leaves the erased pixel at 0.
		// onOffsetsChanged still draws one frame at once, here the colour for step 6.
		engine.onVisibilityChanged(false);
		frame.eraseColor(0);
		drawsStep(service, 6, 0);
		engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
		assertEquals(Color.rgb(0xf0, 0x80, 0x00), frame.getPixel(4, 4));

		engine.onVisibilityChanged(true);
		// Destroying the surface while the wallpaper is visible also stops the looped drawing, so
		// the erased frame stays 0.
		engine.onSurfaceDestroyed(holder);
		frame.eraseColor(0);
		drawsStep(service, 6, 0);
	}
}
