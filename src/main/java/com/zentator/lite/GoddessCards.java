/*
 * Lists cards parsed from an XML asset and opens CardDesc for the tapped card. When started with
 * value "goddess" it hides the suit tabs and loads goddess.xml. Otherwise it adds five image radio
 * buttons whose ids 0 to 4 match GlobalConfig.tabValue, and each button reloads the list from its
 * suit's file. getXmlValue parses through MyXMLHandler, takes that handler's static data list and
 * rebuilds the adapter and item listener, so the list always reflects the last file loaded.
 */
package com.zentator.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GoddessCards extends Activity
{
	private ListView cardList;
	/**
	 * Replaced on every getXmlValue call; the item listener reads it at click time, so positions
	 * refer to the list currently shown.
	 */
	private ArrayList<SAX_POJO> data = null;
	private RelativeLayout layout;
	private ImageView suittext;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.gc();
			setContentView(R.layout.cards);
			
			cardList = (ListView) findViewById(R.id.cards_list);
			ImageView homeImg=(ImageView) findViewById(R.id.homebtn);
			ImageView infobtn=(ImageView) findViewById(R.id.infobtn);
			RadioGroup radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
			layout=(RelativeLayout)findViewById(R.id.cards_layout);
			suittext=(ImageView) findViewById(R.id.suittext);

			MtImageRadioButton majorsbtn=new MtImageRadioButton(this);
			majorsbtn.setRadioImages(R.drawable.majorsbutton,R.drawable.majorsbuttonon);
			// Majors start checked, matching the majorscards.xml load in the non-goddess branch
			// below.
			majorsbtn.setChecked(true);
			// Ids 0 to 4 follow the tab order and equal the tabValue each button's listener sets.
			majorsbtn.setId(0);
			radioGroup.addView(majorsbtn);
			
			MtImageRadioButton cupsbtn=new MtImageRadioButton(this);
			cupsbtn.setRadioImages(R.drawable.cupsbutton,R.drawable.cupsbuttonon);
			cupsbtn.setId(1);
			radioGroup.addView(cupsbtn);
			
			MtImageRadioButton stavesbtn=new MtImageRadioButton(this);
			stavesbtn.setRadioImages(R.drawable.stavesbutton,R.drawable.stavesbuttonon);
			stavesbtn.setId(2);
			radioGroup.addView(stavesbtn);
			
			MtImageRadioButton swordsbtn=new MtImageRadioButton(this);
			swordsbtn.setRadioImages(R.drawable.swordsbutton,R.drawable.swordsbuttonon);
			swordsbtn.setId(3);
			radioGroup.addView(swordsbtn);
			
			MtImageRadioButton pentaclesbtn=new MtImageRadioButton(this);
			pentaclesbtn.setRadioImages(R.drawable.pentaclesbutton,R.drawable.pentaclesbuttonon);
			pentaclesbtn.setId(4);
			radioGroup.addView(pentaclesbtn);
			
			//goddess deck: no suit tabs
			if(getIntent().getStringExtra("value").equals("goddess"))
			{
				// INVISIBLE keeps the header's space in the layout, GONE removes the tab row
				// entirely, and no cardsbg background is set for this deck.
				suittext.setVisibility(View.INVISIBLE);
				radioGroup.setVisibility(View.GONE);
				getXmlValue("goddess.xml");
				// 5 marks the goddess deck, beyond the suit ids 0 to 4.
				GlobalConfig.tabValue=5;
				// Every list load resets onecardOracle so a "yes" left by DeckCard does not carry
				// into this list.
				GlobalConfig.onecardOracle = "no";
			}
			//cards: suit tabs, starting with the majors
			else
			{
				layout.setBackgroundResource(R.drawable.cardsbg);
				suittext.setImageResource(R.drawable.suitmajor);
				getXmlValue("majorscards.xml");
				GlobalConfig.tabValue=0;
				GlobalConfig.onecardOracle = "no";
			}
			
			//onClickListener for HomeScreen button(Home Button)
			homeImg.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
				public void onClick(View v) {
					Intent homeIntent = new Intent(GoddessCards.this,HomeScreen.class);
					startActivity(homeIntent);
					finish();				
				}
		    });
			
			//onClickListener for InfoScreen button(i button)
			infobtn.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
				public void onClick(View v) {
					Intent infoIntent = new Intent(GoddessCards.this,InfoActivity.class);
					startActivity(infoIntent);
					finish();
				}
		    });
			
			//onClickListener for major button
			majorsbtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suittext.setImageResource(R.drawable.suitmajor);
					// Reloading replaces data and the adapter, so the previous tab's items leave
					// the list.
					getXmlValue("majorscards.xml");
					GlobalConfig.tabValue=0;
					GlobalConfig.onecardOracle = "no";
				}
			});
									
			//onClickListener for cups button
			cupsbtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suittext.setImageResource(R.drawable.suitcups);
					getXmlValue("cupscards.xml");
					GlobalConfig.tabValue=1;
					GlobalConfig.onecardOracle = "no";
				}
			});
			
			//onClickListener for staves button
			stavesbtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suittext.setImageResource(R.drawable.suitstaves);
					getXmlValue("stavescards.xml");
					GlobalConfig.tabValue=2;
					GlobalConfig.onecardOracle = "no";
				}
			});
			
			//onClickListener for swords button
			swordsbtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suittext.setImageResource(R.drawable.suitswords);
					getXmlValue("swordscards.xml");
					GlobalConfig.tabValue=3;
					GlobalConfig.onecardOracle = "no";
				}
			});
			
			//onClickListener for pentacles button
			pentaclesbtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suittext.setImageResource(R.drawable.suitpentacles);
					getXmlValue("pentaclescards.xml");
					GlobalConfig.tabValue=4;
					GlobalConfig.onecardOracle = "no";
				}
			});
	}
	
	private void getXmlValue(String xml)
	{		
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			MyXMLHandler myXMLHandler = new MyXMLHandler();
			xr.setContentHandler(myXMLHandler);
			// Files are opened by name from the app's assets, e.g. cupscards.xml for the cups tab.
			InputStream in = getAssets().open(xml);			
			try
			{
				xr.parse(new InputSource(in));
			}
			finally
			{
				// The finally block closes the stream whether or not parsing throws; the outer
				// catch then only prints the exception.
				in.close();
			}
		} 
		catch (Exception e)
		{
			System.out.println("XML Parsing Excpetion = " + e);
		}
		// The handler exposes its result as a static field, so data is whatever MyXMLHandler.data
		// holds after the parse attempt.
		data = MyXMLHandler.data;
			
		//List listing
		CardAdapter adapter = new CardAdapter(this, data);
		cardList.setAdapter(adapter);
		cardList.setCacheColorHint(Color.TRANSPARENT);
		cardList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id)
			{
				String name = data.get(pos).getName();
				// The position is sent as text; the fourth row, for example, becomes "3".
				String imagePos = ""+pos;
				String desc =data.get(pos).getDesc();
				
				Intent listIntent = new Intent(GoddessCards.this,CardDesc.class);
				// Concatenating with "" turns a null name or desc into the text "null" instead of
				// a null extra.
				listIntent.putExtra("name",""+name);
				listIntent.putExtra("imagePos",imagePos);
				listIntent.putExtra("desc",""+desc);
				startActivity(listIntent);
				// This list closes after opening CardDesc, so it does not stay on the back stack.
				finish();
			}
		});
	}
	@Override
	public void onResume()
	{
		super.onResume();
		System.gc();
		// Every resume sets tabValue to 5 for goddess; the suit list keeps the tab shown.
		String act = getIntent().getStringExtra("value");
		if(act.equals("goddess"))
			GlobalConfig.tabValue=5;

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.d("GoddessCards Finish", "GoddessCards Finish");
		// Clears the images held by these views before the fields are nulled.
		suittext.setImageResource(0);
		layout.setBackgroundResource(0);
		layout=null;
		suittext = null;
		System.gc();
	}
}
