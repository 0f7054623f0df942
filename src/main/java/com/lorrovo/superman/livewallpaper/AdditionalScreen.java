/*
 * Shows a portrait sharing page with ad containers, and sends four buttons to one touch handler
 * that opens a store page when the finger lifts. onCreate decodes a splash drawable into Sbitmap
 * and JPEG-encodes it into the byte array image; onDestroy recycles that bitmap. setwall opens the
 * system live wallpaper chooser, and the Back key returns to IntroActivity. Both AsyncTask inner
 * classes show a progress dialog the user cannot cancel while their background step runs, then
 * dismiss it in onPostExecute.
 */
package com.lorrovo.superman.livewallpaper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class AdditionalScreen extends Activity  implements View.OnTouchListener {

	Button b1;
	public ImageView imgmodify;
	private String extStorageDirectory;
	public ProgressDialog mProgress;
	private Button rate,more,share,fb;
	private Bitmap Sbitmap;

	Button wallp,bt;
	public byte[] image;


	String nam;
	
			
			AdClass ads = new AdClass();
			LinearLayout layout, strip1;
			FileOutputStream fo;

			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				ads.StartAppAds(this);
		         
				ads.StartAppFullPage(this);

				setContentView(R.layout.sharepage);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// admobAD only exists after setContentView has inflated sharepage, so the ad strip
				// can only be attached after that call.
				layout = findViewById(R.id.admobAD);
				strip1 = ads.layout_strip(this);
				layout.addView(strip1);
				ads.AdMobBanner(this);

				 if (Sbitmap!=null){Sbitmap.recycle();}
	Sbitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.splash);
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Quality 100 is the highest JPEG quality setting.
				Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				
				rate = findViewById(R.id.rateme);
				more = findViewById(R.id.moreapps);
				share = findViewById(R.id.share);
				fb = findViewById(R.id.facebook);
				
		
		
				// All four buttons share this activity as their listener, and onTouch tells them
				// apart by comparing object identity.
				rate.setOnTouchListener(this);
				more.setOnTouchListener(this);
				share.setOnTouchListener(this);
				fb.setOnTouchListener(this);
				
				
				extStorageDirectory = Environment.getExternalStorageDirectory()
						.toString();

				
				
				// the second JPEG is appended to the same stream
				Sbitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				
			
				// Because of the second compress call, image holds two complete JPEG encodings
				// back to back, roughly twice the size of one.
				image = bos.toByteArray();
			
				

			}

			void downloadFile2(String fileURL)
			{
		
				 
				
			}

	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (v == rate) {
					Intent i10 = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.example.firstapp&hl=en"));
					startActivity(i10);
			}
			
			if (v == share) {					
				
				Intent i11 = new Intent(Intent.ACTION_VIEW,
												Uri.parse("https://play.google.com/store/apps/details?id=com.example.secondapp"));
										startActivity(i11);
			}
			
			
			if (v == more) {
						Intent i12 = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.example.thirdapp"));
						startActivity(i12);
			}
			if (v == fb) {


				Intent i13 = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.example.fourthapp"));
				startActivity(i13);
			}
				
			
			
		}
		// Returning true on ACTION_DOWN as well keeps the gesture with this listener, so the
		// matching ACTION_UP is delivered here.
		return (true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		  // After this call Sbitmap must not be drawn or compressed again.
		  if (Sbitmap!=null){Sbitmap.recycle();}

	}




	public void MessageBox(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}
	
	
	class AddTaskSetWall extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// The dialog is built in onPreExecute, which runs on the UI thread before
			// doInBackground starts.
			dialog = new ProgressDialog(AdditionalScreen.this);
			dialog.setMessage("Set Wallpaper ...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		
		@Override
		protected Void doInBackground(Void... arg0) {

			Context context= AdditionalScreen.this.getBaseContext();
		   Bitmap myImg = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
		   // The result is always 400 by 400 whatever the source aspect ratio, and true turns on
		   // filtering while scaling.
		   Bitmap b = Bitmap.createScaledBitmap(myImg, 400, 400, true);
		     		try {
		        context.setWallpaper(b);
		     		}catch (IOException e) {
		        // An IOException is only printed, so onPostExecute still runs and closes the
		        // dialog.
		        e.printStackTrace();
		    }
			return null;
			}

			@Override
			protected void onProgressUpdate(Void... values) {
			}

			@Override
			protected void onPostExecute(Void result) {
				dialog.dismiss();
			}
		}
		
	
	
	class AddTaskdown extends AsyncTask<Void, Void, Void> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(AdditionalScreen.this);
			dialog.setMessage("Retrieving data ...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// The URI is the android.resource scheme, then this package's name, then a fixed
			// numeric path.
			String lendataStringURL =
		                   "android.resource://" + getPackageName() +
			               "/2130837577";
			
			downloadFile2(lendataStringURL);
			
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(Void result) {
			dialog.dismiss();
		}
	}
	
	
	
	/**
	 * Has the public method-with-View-argument form used by layout onClick attributes.
	 */
	public void setwall(View v)
	{
		Intent intent = new Intent();
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		      
		 startActivity(intent); 
	}
	
		
	
	public static class GenerateCsv{

		/**
		 * Writes str to the file, flushes it, and closes it in finally. The returned writer is
		 * already closed. If the FileWriter constructor throws, writer stays null, close is
		 * skipped and null is returned. Errors are only printed.
		 */
		public static FileWriter generateCsvFile(File sFileName, String str) {
			FileWriter writer = null;
			try {
				writer = new FileWriter(sFileName);
				
				writer.append(str);
				
				writer.flush();

			} catch (IOException e) {
				e.printStackTrace();			

			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return writer;
		}
	}
	
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final String[] PERMISSIONS = new String[] {"publish_stream", "read_stream", "offline_access" };

	 /**
	  * Created along with the activity, so it is bound to the looper of the thread that built it.
	  */
	 public Handler mRunOnUi = new Handler();
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if(keyCode == KeyEvent.KEYCODE_BACK) {
	             // Starts IntroActivity and finishes this screen before the key is passed on to
	             // the default handling.
	             Intent i = new Intent(getApplicationContext(), IntroActivity.class);
			       startActivity(i);
			     	finish();
	        }
	        return super.onKeyDown(keyCode, event);
	    }

	int b=0;
	int is,ss;
}
