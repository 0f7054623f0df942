/*
 * Portrait entry screen: it loads its layout, requests an interstitial, and adds the ad strip and
 * banner to the admobAD container. set opens AdditionalScreen and finishes this activity. Back
 * first runs the default handling and then calls MMAppWall.
 */
package com.lorrovo.superman.livewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class IntroActivity extends Activity {
	  AdClass ads = new AdClass();
	  LinearLayout layout, strip1;
	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	         setContentView(R.layout.introactivity);
	     	ads.AdMobInterstitial(this);
	      	  layout = findViewById(R.id.admobAD);
			  strip1=ads.layout_strip(this);
 	        layout.addView(strip1);
 	       ads.AdMobBanner(this);
	        
	    }
	    
	 
	    
	    public void set(View v)
	    {
	    	Intent i=new Intent(IntroActivity.this,AdditionalScreen.class);
	    	startActivity(i);
	     	// This screen leaves the back stack, and AdditionalScreen's Back key starts a new
	     	// IntroActivity instead.
	     	finish();

	    }
	    
	    

	    @Override
	    public void onBackPressed() {
	        super.onBackPressed();
	    		ads.MMAppWall(this);
		}

	}
