/*
 * Wallpaper service whose engine loops an eight-frame animation stretched over the whole surface.
 * Each engine decodes the eight bitmaps into service fields. Its draw method reposts itself every
 * 10 ms while the wallpaper is visible. staticframes moves the shared counter i forward once at
 * least 15 ms have passed and picks a frame from the range i falls in. Canvas, size, timers and
 * counter live on the service, so every engine it creates shares them.
 */
package com.lorrovo.superman.livewallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.Random;

public class LiveWallpaperService extends WallpaperService implements View.OnTouchListener {
	Random r = new Random();
	
	Bitmap ganpati1,ganpati2,ganpati3,ganpati4,ganpati5,ganpati6,ganpati7,ganpati8;
	Rect ganpati_rect;
	int initial,width, height;
	Canvas c = null;
	Paint p = new Paint();
	int i;
	int getx, gety;
	long time1,time2;int timediff;

	@Override
	public void onCreate() {
		super.onCreate();
		
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public Engine onCreateEngine() {
		// Each call builds a new engine, which decodes all eight bitmaps again into the same
		// service fields.
		return new MyWallpaperEngine();
	}
	 
	
	
	class MyWallpaperEngine extends Engine {
		/**
		 * Runs drawRunner on the looper of the thread that created the engine.
		 */
		private final Handler handler = new Handler();
		
		private final Runnable drawRunner =new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};
		/**
		 * Starts true, and draw only reschedules itself while this flag is set.
		 */
		private boolean visible = true;

		MyWallpaperEngine(){
			p.setColor(android.R.color.white);
			
			ganpati1=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi1);
			ganpati2=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi2);
			ganpati3=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi3);
			ganpati4=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi4);
			ganpati5=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi5);
			ganpati6=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi6);
			ganpati7=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi7);
			ganpati8=BitmapFactory.decodeResource(getResources(), R.drawable.rakhi8);
			
			
			
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Becoming visible posts one draw, which keeps rescheduling itself. Becoming hidden
			// removes the pending run, so the loop stops.
			this.visible = visible;
			if (visible) {
				handler.post(drawRunner);
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing the flag before removing callbacks keeps a draw that is already running
			// from posting itself again.
			this.visible = false;
			handler.removeCallbacks(drawRunner);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			draw();
		}

		void draw() {
			
			SurfaceHolder holder = getSurfaceHolder();
			
			try {
				// lockCanvas can return null when the surface is not ready. Then nothing is drawn
				// and the unlock is skipped.
				c = holder.lockCanvas();
				p.setColor(Color.BLACK);
				p.setTextSize(30);
				
				if (c != null) {
				
				width = c.getWidth();
				height = c.getHeight();
				// The first draw sets both timers to the current time. initial stays 1 afterwards,
				// so this never runs again while the service lives.
				if(initial==0){ time1=System.currentTimeMillis();

				time2=System.currentTimeMillis();
				initial=1;
				}
				
				
				staticframes(c);
				}
			} finally {
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Removing first keeps at most one drawRunner pending, even when draw was triggered by
			// onOffsetsChanged.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 10);
			}
		}
	}
	public void staticframes(Canvas c)
	{
		time2=System.currentTimeMillis();
		// With draws about 10 ms apart, the first check after a step sees about 10 ms and fails,
		// and the next sees about 20 ms and passes, so i advances roughly every 20 ms. time1 is
		// reset to time2, so extra time is not carried over: a 40 ms gap still advances only one
		// step.
		timediff=(int)(time2-time1);
		if(timediff >= 15)
		{
			i++;
			// i wraps from 42 back to 0, so it only takes the values 0 to 41.
			if(i>=42)
			{
				i=0;
			}
			time1 = time2; 
		}
		
		// Passing a null source rectangle stretches the whole bitmap over the full canvas.
		ganpati_rect  = new Rect(0,0,width,height);
		// The ranges give frames one to four and six six steps each, frame five eight steps (24 to
		// 31), and frames seven and eight two steps each. That is 42 steps in all, and i never
		// reaches 42.
		if(i>=0 && i<6)
		{
			c.drawBitmap(ganpati1,null,ganpati_rect,null);
		}
		else if(i>=6 && i<12)
		{
			c.drawBitmap(ganpati2,null,ganpati_rect,null);
		}
		else if(i>=12 && i<18)
		{
			c.drawBitmap(ganpati3,null,ganpati_rect,null);
		}
		else if(i>=18 && i<24)
		{
			c.drawBitmap(ganpati4,null,ganpati_rect,null);
		}
		else if(i>=24 && i<32)
		{
			c.drawBitmap(ganpati5,null,ganpati_rect,null);
		}
		else if(i>=32 && i<38)
		{
			c.drawBitmap(ganpati6,null,ganpati_rect,null);
		}
		else if(i>=38 && i<40)
		{
			c.drawBitmap(ganpati7,null,ganpati_rect,null);
		}
		else if(i>=40 && i<=42)
		{
			c.drawBitmap(ganpati8,null,ganpati_rect,null);
		}
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		return false;
	}
public  boolean onKeyDown(int keyCode, KeyEvent event) {

	if(keyCode == KeyEvent.KEYCODE_BACK) {
		
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is needed because a Service context has no task of its own to start an activity
		// in.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	return true;
}
}
