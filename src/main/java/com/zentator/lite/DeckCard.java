/*
 * Shows a deck image that shuffles on the first tap; the second tap stops the animation, closes
 * this screen and, for the one-card oracle reading, opens CardDesc. onCreate reads the screen
 * size, through the inner GettingSize on newer platforms or directly on older ones, then moves the
 * deck image for a few fixed pixel heights. It also wires the reverse toggle, home and info
 * buttons. The reversed flag and the one-card flag are GlobalConfig statics, so they outlive this
 * activity, while onDestroy drops the view, listener and animation references.
 */
package com.zentator.lite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

@SuppressLint("NewApi")
public class DeckCard extends Activity
{
	RelativeLayout deckbg;
	Button reverseOff, homebtn;
	private AnimationDrawable myAnim = null;
	private GestureDetector mGestureDetector = null;
	private ImageView textImage = null, shuffle = null;
	/**
	 * width and height are filled in onCreate before the layout checks. isSingleTap counts taps on
	 * the deck: 0 before any, 1 while shuffling, and 2 once the deck has been opened, after which
	 * taps do nothing.
	 */
	int width, height, isSingleTap = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deck);
		int buttonIcon = 0;
		
		//getting and setting background
		deckbg = (RelativeLayout) findViewById(R.id.deckLayout);
		deckbg.setBackgroundResource(R.drawable.readingbg);	
		//getting buttons
		homebtn = (Button) findViewById(R.id.homebtn);	
		Button infobtn = (Button) findViewById(R.id.infobtn);
		textImage = (ImageView)findViewById(R.id.textimage);
			
		shuffle = (ImageView) findViewById(R.id.deckbtn);
		reverseOff = (Button) findViewById(R.id.reverseoffbtn);
		RelativeLayout.LayoutParams params;
		System.gc();

				int currentapiVersion = Build.VERSION.SDK_INT;
				Display display = getWindowManager().getDefaultDisplay();
				if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB_MR2)
				{
					try
					{
						// If GetSize throws, width and height stay 0, so none of the margin
						// branches below match and the layout keeps its default placement.
						new GettingSize().GetSize();
					}
					catch (Exception e1)
					{
						}
				}
				else
				{		
					// Display.getSize is not available before HONEYCOMB_MR2, so the older
					// getWidth/getHeight pair is used there.
					width = display.getWidth();
					height = display.getHeight();
				}
		
				//button position for 480px-high screens
				if (height == 480)
				{
					Log.v("Height- Width", width + "---" + height);
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Margins are in pixels: 60 left and right and 210 from the top, which puts
					// the deck lower on a 480-pixel-high screen.
					params.setMargins(60, 210, 60, 10);
					shuffle.setLayoutParams(params);
				}
		
				//button position for 800/854px-high screens of 5 inches or more
				if (height == 800 || height==854)
				{
					// screenInches is the static computed in HomeScreen.onCreate; if that has not
					// run in this process it is 0.0 and this branch is skipped.
					if(HomeScreen.screenInches>=5.0){
					Log.v("Height- Width", width + "---" + height);
					params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(100, 360, 100, 150);
					shuffle.setLayoutParams(params);
				}
		}

			// The background is cast to AnimationDrawable, so the shuffle drawable must be an
			// animation list; it does not play until the first tap.
			shuffle.setBackgroundResource(R.drawable.shuffle);
			myAnim = (AnimationDrawable) shuffle.getBackground();
	    		    
	                      
	    //on/off reverse button
		if (GlobalConfig.reversed == 0)
		{
			
			// reversed is 0 or 1 in GlobalConfig, so the button shows the state left by the last
			// toggle, even one made on an earlier visit.
			reverseOff.setBackgroundResource(R.drawable.reversedoffbutton);
		} 
		else 
		{
			reverseOff.setBackgroundResource(R.drawable.reversedonbutton);
		}
		
	
		//onTouchListener for shuffle
		shuffle.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The detector is assigned just below, and touches only arrive after onCreate
				// returns, so it is set by then; its result decides whether this listener consumes
				// the event.
				return mGestureDetector.onTouchEvent(event);
			}
		});
		//GestureDetector to trigger shuffle anim and open deck
		mGestureDetector = new GestureDetector(getBaseContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					
					/* Single-tap:
					 * check- for first tap and start animation
					 * check- for second tap and stop animation and open deck*/
					 
					System.gc();
					//first tap-started anim
					if (isSingleTap == 0) {
							// On the first tap the animation starts and keeps looping until the
							// second tap stops it.
							myAnim.start();
							isSingleTap = 1;
						}  
					//second tap-stopped anim and opened deck
					else if (isSingleTap == 1)
					{
							// Moving to 2 first means any later tap matches neither branch and
							// only returns true.
							isSingleTap = 2;
							
							if (myAnim.isRunning()) {
							Log.d("anim stop", "anim stop");
							myAnim.stop();
							// Detaching the callback and nulling the field lets onDestroy skip the
							// animation, because it checks myAnim for null.
							myAnim.setCallback(null);
							myAnim=null;
								}
							System.gc();
							GlobalConfig.finishAct = false;
							
							finish();
							// Code after finish() still runs in this callback, so the extra can be
							// read and the next screen started.
							String cardValue = getIntent().getStringExtra("cardValue");

							if (cardValue.equals("onecardoracle"))
							{
								// The flag is set before CardDesc starts; GoddessCards sets it
								// back to "no" each time it loads a list.
								GlobalConfig.onecardOracle = "yes";

								Intent intent = new Intent(DeckCard.this, CardDesc.class);
								startActivity(intent);
							}								
						}
					return true;	
				}	
			});
		
		//getting back name of deck from HomeScreen activity
		String cardValue = getIntent().getStringExtra("cardValue");
		// For any other value buttonIcon stays 0, and setImageResource(0) leaves the header image
		// empty.
		if (cardValue.equals("onecardoracle"))
			buttonIcon = R.drawable.oracleheader;	
		textImage.setImageResource(buttonIcon);	
		//onClickListener for changing buttons----reverse button
		reverseOff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips between 0 and 1 and swaps the button image to match; the value stays in
				// GlobalConfig for later screens.
				if (GlobalConfig.reversed == 0) {
					reverseOff.setBackgroundResource(R.drawable.reversedonbutton);
					GlobalConfig.reversed = 1;
				} 
				else 
				{
					reverseOff.setBackgroundResource(R.drawable.reversedoffbutton);
					GlobalConfig.reversed = 0;
				}
			}
		});
		
		// The empty click listener makes the image clickable. The view's own touch handling then
		// consumes the gesture when the detector returns false for the down event, so the up event
		// still reaches the touch listener and onSingleTapUp.
		shuffle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}	
		});
		
		//onClickListener for HomeScreen button(Home Button)
		homebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent homeIntent = new Intent(DeckCard.this, HomeScreen.class);
				startActivity(homeIntent);
			}
		});
	
		//onClickListener for InfoScreen button(i button)
		infobtn.setOnClickListener(new View.OnClickListener() {
 			@Override
			public void onClick(View v) {
				Intent infoIntent = new Intent(DeckCard.this, InfoActivity.class);
				startActivity(infoIntent);
				finish();
			}
		});
   }

	@Override
	public void onResume()
	{
		super.onResume();
		System.gc();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("DeckCard Finish", "DeckCard Finish");
		//release views, listeners and the animation
		if (reverseOff != null) {
			reverseOff.setBackgroundResource(0);
			reverseOff.setOnClickListener(null);
			reverseOff = null;
		}
		if (shuffle != null) {
			shuffle.setImageResource(0);
			shuffle.setOnTouchListener(null);
			shuffle.clearAnimation();
			shuffle.destroyDrawingCache();
			shuffle = null;			
		}
		if (deckbg != null) {
			deckbg.setBackgroundResource(0);
			deckbg = null;
		}
		if (textImage != null) {
			textImage.setImageResource(0);
			textImage = null;
		}
		if (homebtn != null) {
			homebtn.setBackgroundResource(0);
			homebtn.setOnClickListener(null);
			homebtn = null;
		}
		// myAnim is already null if the second tap ran, hence the check before stopping it.
		if (myAnim != null) {
			if (myAnim.isRunning()) {
				myAnim.stop();
			}
			myAnim.setCallback(null);
			myAnim = null;
		}
		if (mGestureDetector != null) {
			mGestureDetector = null;
		}
		System.gc();
   }
	
	/**
	 * GettingSize is a non-static inner class made only for its GetSize call. Application has no
	 * getWindowManager(), so the call resolves to the enclosing activity, and the result is
	 * written to the outer width and height fields.
	 */
	public class GettingSize extends Application
	{
		@SuppressLint("NewApi")
		public void GetSize()
		{
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
		}

	}
}
