/*
 * Info screen with four image buttons. Home starts HomeScreen and closes this screen, while the
 * other three open web pages through ACTION_VIEW intents and leave this screen open. It keeps no
 * state beyond the listeners set in onCreate.
 */
package com.zentator.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class InfoActivity extends Activity
{	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.gc();
			setContentView(R.layout.info);
			
			ImageView homebtn;
			homebtn=(ImageView)findViewById(R.id.homebtn);
			ImageView upgradeinfobtn=(ImageView)findViewById(R.id.upgradeinfobtn);
			ImageView purchasebtn=(ImageView) findViewById(R.id.learn_purchasebutton);
			ImageView bottomlogo = (ImageView) findViewById(R.id.bottomlogo);
				
			//home button onclick
			homebtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(InfoActivity.this,HomeScreen.class);
					startActivity(intent);
					// HomeScreen is started as a new screen rather than returned to, then this one
					// closes.
					finish();
				}
			});
	        
			// goto market button onclick
			upgradeinfobtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String url = "https://market.android.com/details?id=com.zentator.app";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					// The parsed address becomes the intent's data, and the system chooses the app
					// that views it.
					startActivity(i);
				}

		});
		
			// goto publisher's purchase page button onclick
			purchasebtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String url = "http://www.tarotpublisher.example/goddesstarot1.html";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					// Same pattern as the upgrade button, with the publisher's purchase page as
					// the data.
					startActivity(i);
				}

		});

			// goto publisher's site button onclick
			bottomlogo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String url = "http://www.tarotpublisher.example";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					// Same pattern again, pointing at the publisher's main site.
					startActivity(i);
				}

		});
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Requests a collection on every resume, as the other screens also do.
		System.gc();
	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		Log.d("InfoScreen Finish", "InfoScreen Finish");
		System.gc();
	}

}
