/*
 * Entry screen that measures the display and wires buttons for DeckCard with a one-card oracle
 * reading, GoddessCards with the suit lists, the info screen and an external upgrade page. The
 * diagonal it computes goes into the static screenInches, which DeckCard also reads to pick its
 * layout, so that value is only set once this onCreate has run. For a few fixed pixel heights the
 * one-card button gets hand-set margins.
 */
package com.zentator.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class HomeScreen extends Activity{
		RelativeLayout homeBg;
		Button infobtn, onecardImg, cardsImg;
		int width, height;
		/**
		 * Diagonal size in inches; it is 0.0 until onCreate here has run.
		 */
		static double screenInches;
		
		@Override
		public void onCreate(Bundle savedInstanceState){
				super.onCreate(savedInstanceState);
				setContentView(R.layout.home);
				

				int currentapiVersion = Build.VERSION.SDK_INT;
				Display display = getWindowManager().getDefaultDisplay();
				 DisplayMetrics metrics = new DisplayMetrics();
				 display.getMetrics(metrics);

				  int mWidthPixels = metrics.widthPixels;
				  int mHeightPixels = metrics.heightPixels;


				  //diagonal screen size in inches
				  double x = Math.pow(mWidthPixels/metrics.xdpi,2);
				  double y = Math.pow(mHeightPixels/metrics.ydpi,2);
				  screenInches = Math.sqrt(x+y);
				  
				if(currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2){
					try{
						// GetSize writes this activity's width and height; on an exception both
						// stay 0 and none of the margin branches below match.
						new GettingSize().GetSize();
					}catch(Exception e1){
					}
				}
				else{		
					width = display.getWidth();
					height = display.getHeight();
				}

				Log.v("Height- Width", width+"---"+height);
				
		homeBg=(RelativeLayout)findViewById(R.id.home_bg);
		System.gc();
		homeBg.setBackgroundResource(R.drawable.home_screen);		
		infobtn = (Button) findViewById(R.id.infobtn);
		onecardImg = (Button) findViewById(R.id.onecardbtn);
		cardsImg = (Button) findViewById(R.id.cards);
		Button upgradeBtn=(Button) findViewById(R.id.upgradeappbtn);
		RelativeLayout.LayoutParams params;
		
		// goto market button onclick
		upgradeBtn.setOnClickListener(new View.OnClickListener()
		{
		@Override
		public void onClick(View v)
		{
			String url = "https://market.android.com/details?id=com.zentator.app";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			// The system picks the app that handles ACTION_VIEW for this address, and this screen
			// stays open behind it.
			startActivity(i);
		}

		});

		//onClickListener for InfoScreen button(i button)
		infobtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent infoIntent = new Intent(HomeScreen.this,InfoActivity.class);
					startActivity(infoIntent);
					finish();
				}
		});

		//onClickListener for OneCard button
		onecardImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					Intent onecardIntent = new Intent(HomeScreen.this,DeckCard.class);
					// DeckCard reads cardValue; only "onecardoracle" gives it a header image and a
					// CardDesc start on the second tap.
					onecardIntent.putExtra("cardValue","onecardoracle");
					startActivity(onecardIntent);
				}
		});

		//onClickListener for cards button
			cardsImg.setOnClickListener(new View.OnClickListener()
			{
					@Override
					public void onClick(View v)
					{
						finish();
						Intent cardsIntent = new Intent(HomeScreen.this,GoddessCards.class);
						// GoddessCards treats any value other than "goddess" as the suit list
						// starting on the majors.
						cardsIntent.putExtra("value","cards");						
						startActivity(cardsIntent);
					}
		});
					//button position for 480px-high screens
				if (height == 480)
				{
					 params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Pixel margins that place the button lower on 480-pixel-high screens.
					params.setMargins(90, 355, 90, 50);
					onecardImg.setLayoutParams(params);
				}
		
				//button position for 854px-high screens of 5 inches or more
				if (height== 854)
				{
					if(screenInches>=5.0){
					 // Fixed 220x70 pixel size; the 854 and 800 cases differ only in the top
					 // margin (630 against 550) and the right margin.
					 params = new RelativeLayout.LayoutParams(220, 70);
					params.setMargins(130, 630, 100, 50);
					onecardImg.setLayoutParams(params);
						}
				}
				//button position for 800px-high screens of 5 inches or more
				if (height == 800)
				{
					if(screenInches>=5.0){
					 params = new RelativeLayout.LayoutParams(220, 70);
					params.setMargins(130, 550, 130, 50);
					onecardImg.setLayoutParams(params);
					
					}
				}
				
				// Here the height and the size test share one condition, and the diagonal must be
				// strictly greater than 3.0 inches.
				if (height == 400 && screenInches>3.0)
				{
					  params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(55, 300, 55, 0);
					onecardImg.setLayoutParams(params);
				}

				}
		@Override
		public void onResume(){
			super.onResume();
			System.gc();
		}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("HomeScreen Finish", "HomeScreen Finish");
		
		// The anonymous listeners hold a reference to this activity; backgrounds and listeners are
		// cleared before the fields are nulled.
		homeBg.setBackgroundResource(0);
		homeBg=null;
		
		infobtn.setBackgroundResource(0);
		infobtn.setOnClickListener(null);
		infobtn=null;
		
		onecardImg.setBackgroundResource(0);
		onecardImg.setOnClickListener(null);
		onecardImg = null;
		
		cardsImg.setBackgroundResource(0);
		cardsImg.setOnClickListener(null);
		cardsImg = null;
		
		System.gc();
	}
		
		/**
		 * Application has no getWindowManager(), so GetSize uses the enclosing activity's window
		 * manager and writes its width and height fields.
		 */
		public class GettingSize extends Application{
			@SuppressLint("NewApi")
			public void GetSize(){
				Display display = getWindowManager().getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				width = size.x;
				height = size.y;		
			}

		}
}
