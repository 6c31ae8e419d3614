/*
 * Shows one card as a picture, a caption image and a text description, in one of two modes chosen
 * by GlobalConfig.onecardOracle. When it is "yes", onCreate draws a random deck into the shared
 * GlobalConfig.tabValue and a random card in that deck. It then loads that deck's XML asset into
 * data through getXmlValue and may show the card upside down with its reverse text. Otherwise the
 * card index and description come from the launching Intent and the deck from
 * GlobalConfig.tabValue. Buttons lead to the card list, home or info screens, and onDestroy
 * releases views and bitmaps.
 */
package com.zentator.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class CardDesc extends Activity
{
	RelativeLayout cardDescBg;
	ImageView card_image,homebtn,readingbtn,text_image;

	TextView card_desc;
	/**
	 * Parsed card records, indexed by the same imagePos as the image arrays; filled only in oracle
	 * mode by getXmlValue.
	 */
	private ArrayList<SAX_POJO> data;
	/**
	 * Decoded card bitmap and its rotated copy, kept as fields so onDestroy can recycle them; both
	 * stay null unless the reversed path runs.
	 */
	private Bitmap bMap=null;
	private Bitmap bMapRotate=null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_desc);
		// Stays 0 when the extra is missing or not a number, because the parse failure is caught
		// below.
		int imagePos = 0;
		   	cardDescBg=(RelativeLayout)findViewById(R.id.r1);
		   	cardDescBg.setBackgroundResource(R.drawable.genericbg);
		   	homebtn=(ImageView)findViewById(R.id.homebtn);
		    card_image=(ImageView)findViewById(R.id.cardimage);
		    readingbtn=(ImageView)findViewById(R.id.readingbtn);
		    text_image=(ImageView)findViewById(R.id.textimage);
		    card_desc=(TextView)findViewById(R.id.carddesc);
		    ImageView infobtn=(ImageView)findViewById(R.id.infobtn);
		   
		    String desc="";
		   if(!GlobalConfig.onecardOracle.equals("yes"))
		   {
		   try 
		    {
	     	    	// The index arrives as a string extra, so "3" selects the fourth entry of the
	     	    	// chosen deck's arrays.
	     	    	imagePos  = Integer.parseInt(getIntent().getStringExtra("imagePos"));
		  	} 
		    catch (Exception e) 
			{
				Toast.makeText(CardDesc.this, "A Problem Occured.. Please try again..", Toast.LENGTH_SHORT).show();
			}
		   // Used only outside oracle mode; in oracle mode the text comes from data instead.
		   desc=getIntent().getStringExtra("desc"); 
		   }
			Random random = new Random();
      	    
		   if(GlobalConfig.onecardOracle.equals("yes"))
		   {
			   	readingbtn.setBackgroundResource(R.drawable.oracleheader);
			   	// nextInt(5) yields 0 to 4, so oracle mode only reaches switch cases 0 to 4 and
			   	// never case 5. It also overwrites the shared tabValue for any later reader.
			   	GlobalConfig.tabValue=random.nextInt(5);   
		   }
			// Each picture array is paired by index with its TextImages array, so both must keep
			// the same order and length; the majors hold 22 entries, indexes 0 to 21.
			int[] majorsCardImages={R.drawable.o_tara,R.drawable.i_isis,R.drawable.ii_sarasvati,R.drawable.iii_estanatlehi,R.drawable.iv_freyja
					,R.drawable.v_juno,R.drawable.vi_venus,R.drawable.vii_rhiannon,R.drawable.viii_athena,R.drawable.ix_chango,R.drawable.x_lakshmi
					,R.drawable.xi_oya,R.drawable.xii_kuanyin,R.drawable.xiii_ukemochi,R.drawable.xiv_yemana,R.drawable.xv_nyailorokidul,
					R.drawable.xvi_wawalak,R.drawable.xvii_inanna,R.drawable.xviii_diana,R.drawable.xix_zorja,R.drawable.xx_gwenhwyfar,R.drawable.xxi_gaia
					};
				
				int[] majorsCardTextImages={R.drawable.o_taratxt,R.drawable.i_isistxt,R.drawable.ii_sarasvatitxt,R.drawable.iii_estanatlehitxt,R.drawable.iv_freyjatxt
						,R.drawable.v_junotxt,R.drawable.vi_venustxt,R.drawable.vii_rhiannontxt,R.drawable.viii_athenatxt,R.drawable.ix_changotxt,R.drawable.x_lakshmitxt
						,R.drawable.xi_oyatxt,R.drawable.xii_kuanyintxt,R.drawable.xiii_ukemochitxt,R.drawable.xiv_yemanatxt,R.drawable.xv_nyailorokidultxt,
						R.drawable.xvi_wawalaktxt,R.drawable.xvii_inannatxt,R.drawable.xviii_dianatxt,R.drawable.xix_zorjatxt,R.drawable.xx_gwenhwyfartxt,R.drawable.xxi_gaiatxt
						};
				
				
				// Each suit has 14 entries: ten numbered cards, then prince, princess, king and
				// queen, in that order in both arrays.
				int[] cupsCardImages={R.drawable.i_1cups,R.drawable.i_2cups,R.drawable.i_3cups,R.drawable.i_4cups,R.drawable.i_5cups,R.drawable.i_6cups,
						R.drawable.i_7cups,R.drawable.i_8cups,R.drawable.i_9cups,R.drawable.i_10cups,R.drawable.princecups,R.drawable.princesscups,R.drawable.kingcups,R.drawable.queencups};
				
				int[] cupsCardTextImages={R.drawable.i_1cupstxt,R.drawable.i_2cupstxt,R.drawable.i_3cupstxt,R.drawable.i_4cupstxt,R.drawable.i_5cupstxt,R.drawable.i_6cupstxt,
						R.drawable.i_7cupstxt,R.drawable.i_8cupstxt,R.drawable.i_9cupstxt,R.drawable.i_10cupstxt,R.drawable.princecupstxt,R.drawable.princesscupstxt,R.drawable.kingcupstxt,R.drawable.queencupstxt};
				
				
				
				int[] stavesCardImages={R.drawable.i_1staves,R.drawable.i_2staves,R.drawable.i_3staves,R.drawable.i_4staves,R.drawable.i_5staves,R.drawable.i_6staves,
						R.drawable.i_7staves,R.drawable.i_8staves,R.drawable.i_9staves,R.drawable.i_10staves,R.drawable.princestaves,R.drawable.princessstaves,R.drawable.kingstaves,R.drawable.queenstaves};
				
				int[] stavesCardTextImages={R.drawable.i_1stavestxt,R.drawable.i_2stavestxt,R.drawable.i_3stavestxt,R.drawable.i_4stavestxt,R.drawable.i_5stavestxt,R.drawable.i_6stavestxt,
						R.drawable.i_7stavestxt,R.drawable.i_8stavestxt,R.drawable.i_9stavestxt,R.drawable.i_10stavestxt,R.drawable.princestavestxt,R.drawable.princessstavestxt,R.drawable.kingstavestxt,R.drawable.queenstavestxt};
				
				
				
				int[] swordsCardImages={R.drawable.i_1swords,R.drawable.i_2swords,R.drawable.i_3swords,R.drawable.i_4swords,R.drawable.i_5swords,R.drawable.i_6swords,
						R.drawable.i_7swords,R.drawable.i_8swords,R.drawable.i_9swords,R.drawable.i_10swords,R.drawable.princeswords,R.drawable.princessswords,R.drawable.kingswords,R.drawable.queenswords};
				
				int[] swordsCardTextImages={R.drawable.i_1swordstxt,R.drawable.i_2swordstxt,R.drawable.i_3swordstxt,R.drawable.i_4swordstxt,R.drawable.i_5swordstxt,R.drawable.i_6swordstxt,
						R.drawable.i_7swordstxt,R.drawable.i_8swordstxt,R.drawable.i_9swordstxt,R.drawable.i_10swordstxt,R.drawable.princeswordstxt,R.drawable.princessswordstxt,R.drawable.kingswordstxt,R.drawable.queenswordstxt};
				
				
				int[] pentaclesCardImages={R.drawable.i_1pentacles,R.drawable.i_2pentacles,R.drawable.i_3pentacles,R.drawable.i_4pentacles,R.drawable.i_5pentacles,R.drawable.i_6pentacles,
						R.drawable.i_7pentacles,R.drawable.i_8pentacles,R.drawable.i_9pentacles,R.drawable.i_10pentacles,R.drawable.princepentacles,R.drawable.princesspentacles,R.drawable.kingpentacles,R.drawable.queenpentacles};
				
				int[] pentaclesCardTextImages={R.drawable.i_1pentaclestxt,R.drawable.i_2pentaclestxt,R.drawable.i_3pentaclestxt,R.drawable.i_4pentaclestxt,R.drawable.i_5pentaclestxt,R.drawable.i_6pentaclestxt,
						R.drawable.i_7pentaclestxt,R.drawable.i_8pentaclestxt,R.drawable.i_9pentaclestxt,R.drawable.i_10pentaclestxt,R.drawable.princepentaclestxt,R.drawable.princesspentaclestxt,R.drawable.kingpentaclestxt,R.drawable.queenpentaclestxt};
				
			    int cardImg=0,textImg=0;
			// tabValue selects the deck: 0 majors, 1 cups, 2 staves, 3 swords, 4 pentacles, 5
			// goddess. Any other value leaves cardImg and textImg at 0.
			switch(GlobalConfig.tabValue) 
			{
				case 0:
				     if(GlobalConfig.onecardOracle.equals("yes")) 
					 {
						// The XML is parsed before the card is picked, so data holds this deck's
						// rows. Because imagePos indexes both the arrays and data, the XML entries
						// must follow the array order.
						getXmlValue("majorscards.xml");
					    // For the majors, length 22 gives a random index from 0 to 21.
					    imagePos = random.nextInt(majorsCardImages.length); 
					 }
					cardImg = majorsCardImages[imagePos];
					textImg = majorsCardTextImages[imagePos];	  
				    break;
				case 1:
				     if(GlobalConfig.onecardOracle.equals("yes")) 
					 {
						getXmlValue("cupscards.xml");
					    imagePos = random.nextInt(cupsCardImages.length); 
					 }
					cardImg = cupsCardImages[imagePos];
					textImg = cupsCardTextImages[imagePos];	  
				    break;
				case 2:
				     if(GlobalConfig.onecardOracle.equals("yes")) 
					 {
						getXmlValue("stavescards.xml");
					    imagePos = random.nextInt(stavesCardImages.length); 
					 }
					cardImg = stavesCardImages[imagePos];
					textImg = stavesCardTextImages[imagePos];	  
				    break;
				case 3:
				     if(GlobalConfig.onecardOracle.equals("yes")) 
					 {
						getXmlValue("swordscards.xml");
					    imagePos = random.nextInt(swordsCardImages.length); 
					 }
					cardImg = swordsCardImages[imagePos];
					textImg = swordsCardTextImages[imagePos];	  
				    break;
				case 4:
				     if(GlobalConfig.onecardOracle.equals("yes")) 
					 {
						getXmlValue("pentaclescards.xml");
					    imagePos = random.nextInt(pentaclesCardImages.length); 
					 }
					cardImg = pentaclesCardImages[imagePos];
					textImg = pentaclesCardTextImages[imagePos];	  
				    break;
				 case 5:
				 // Goddess uses the same images as the majors in a different order, so a caller's
				 // imagePos for tab 5 refers to this ordering, not to the majors order.
				 int[] goddessCardImages={R.drawable.viii_athena,R.drawable.ix_chango,R.drawable.xviii_diana,R.drawable.iii_estanatlehi,R.drawable.iv_freyja
					   ,R.drawable.xxi_gaia,R.drawable.xx_gwenhwyfar,R.drawable.xvii_inanna,R.drawable.i_isis,R.drawable.v_juno,R.drawable.xii_kuanyin
					   ,R.drawable.x_lakshmi,R.drawable.xv_nyailorokidul,R.drawable.xi_oya,R.drawable.vii_rhiannon,R.drawable.ii_sarasvati,R.drawable.o_tara
					   ,R.drawable.xiii_ukemochi,R.drawable.vi_venus,R.drawable.xvi_wawalak,R.drawable.xiv_yemana,R.drawable.xix_zorja};
				
				  int[] goddessCardTextImages={R.drawable.viii_athenatxt,R.drawable.ix_changotxt,R.drawable.xviii_dianatxt,R.drawable.iii_estanatlehitxt,R.drawable.iv_freyjatxt
						   ,R.drawable.xxi_gaiatxt,R.drawable.xx_gwenhwyfartxt,R.drawable.xvii_inannatxt,R.drawable.i_isistxt,R.drawable.v_junotxt,R.drawable.xii_kuanyintxt
						   ,R.drawable.x_lakshmitxt,R.drawable.xv_nyailorokidultxt,R.drawable.xi_oyatxt,R.drawable.vii_rhiannontxt,R.drawable.ii_sarasvatitxt,R.drawable.o_taratxt
						   ,R.drawable.xiii_ukemochitxt,R.drawable.vi_venustxt,R.drawable.xvi_wawalaktxt,R.drawable.xiv_yemanatxt,R.drawable.xix_zorjatxt};
				  cardImg = goddessCardImages[imagePos];
				   textImg=goddessCardTextImages[imagePos];
				   break;
			}
			   System.gc();
			   if(GlobalConfig.onecardOracle.equals("yes")) 
			   {
					text_image.setBackgroundResource(R.drawable.oracledesc);
					// With reversed set to 1, a coin flip decides orientation; a 0 from
					// nextInt(2), half of the draws, shows the card upside down.
					if(GlobalConfig.reversed==1) 
					{			
						  int value = random.nextInt(2);
					      if(value == 0)
					      {
							  bMap=BitmapFactory.decodeResource(getResources(), cardImg);
							  Matrix mat = new Matrix();  
							  mat.postRotate(180);
							  // The 180 degree matrix yields a new filtered bitmap of the same
							  // size. The decoded original is kept in bMap, so both are released
							  // in onDestroy.
							  bMapRotate = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), mat, true);
							  card_image.setImageBitmap(bMapRotate);
							  // Reversed cards show the reverse text from the same record as the
							  // upright text.
							  card_desc.setText(data.get(imagePos).getReverseDesc());
							  System.gc();
						  }
						  else
						  {
							 card_image.setImageResource(cardImg);
							 card_desc.setText(data.get(imagePos).getDesc());
						  }
					}
					else 
					{
						card_image.setImageResource(cardImg);
						card_desc.setText(data.get(imagePos).getDesc());
					}
			   }
			   else 
			   {
				 // Outside oracle mode each card gets its own caption image and the description
				 // passed by the caller; oracle mode uses one shared caption image instead.
				 text_image.setBackgroundResource(textImg);
				 card_desc.setText(desc);
				 card_image.setImageResource(cardImg);
			   }
			readingbtn.setOnClickListener(new View.OnClickListener() 
			 {
					
					public void onClick(View v) 
					{
					   // In oracle mode this button does nothing.
					   if(!GlobalConfig.onecardOracle.equals("yes"))
					   {
						  Intent intent = new Intent(CardDesc.this,GoddessCards.class);
						  // Tab 5 sends "goddess", any other tab "cards", telling GoddessCards
						  // which list to open.
						  if(GlobalConfig.tabValue==5) 
						  {
							  intent.putExtra("value", "goddess");
						  }
						  else 
						  {
							  intent.putExtra("value", "cards");
						  }
						 startActivity(intent);
						 // Finishing here keeps this screen from stacking under the list it opens.
						 finish();
					   }
				      
				    }
			});
			   
			   homebtn.setOnClickListener(new View.OnClickListener() 
			   {
						
						public void onClick(View v) 
						 {
							 Intent homeIntent=new Intent(CardDesc.this,HomeScreen.class);
							 startActivity(homeIntent);
							 finish();
				        }
			   });
			   
			   infobtn.setOnClickListener(new View.OnClickListener() 
			    {
						
						public void onClick(View v) 
						 {
							 Intent infoIntent=new Intent(CardDesc.this,InfoActivity.class);
							 startActivity(infoIntent);
							 finish();
				        }
			    });
			   
	}
	/**
	 * Parses an asset with SAX through MyXMLHandler, then takes the handler's static data list. A
	 * parse error is only printed, and data is still assigned from that static list.
	 */
	private void getXmlValue(String xml) {
		try {
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    spf.setNamespaceAware(true);
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    /* Create a new ContentHandler and apply it to the XML-Reader*/
		    MyXMLHandler myXMLHandler = new MyXMLHandler();
		    xr.setContentHandler(myXMLHandler);

		    
		        // The stream is closed in the finally block even when parse throws.
		        InputStream in = getAssets().open(xml);
		        try {
		            xr.parse(new InputSource(in));
		        } finally {
		            in.close();
		        }
		   }catch (Exception e) {
		    System.out.println("XML Parsing Excpetion = " + e);
		  }

		  /* Get our data through the instance of the ContentHandler we wrote*/
		  data = MyXMLHandler.data;
	}
	
	  @Override
	    public void onResume() 
	    {
	        super.onResume();
	        // Requests a collection on each resume; the JVM may ignore the request.
	        System.gc();
	    }
		/* (non-Javadoc)
		 * @see android.app.Activity#onStop()
		 */
		@Override
		public void onStop() 
		{
			super.onStop();
		}
		/* (non-Javadoc)
		 * @see android.app.Activity#onDestroy()
		 */
		@Override
		public void onDestroy() 
		{
			// Clears backgrounds and listeners and drops view references before recycling the two
			// bitmaps, so the image memory can be reclaimed.
			super.onDestroy();
				Log.d("Card_desc Finish","Card_desc Finish");
			if(homebtn!=null) 
			{
				homebtn.setBackgroundResource(0);
				homebtn.setOnClickListener(null);
				homebtn=null;
			}
			if(readingbtn!=null) 
			{
				readingbtn.setBackgroundResource(0);
				readingbtn.setOnClickListener(null);
				readingbtn=null;
			}
			if(card_desc!=null) 
			{
				card_desc.setBackgroundResource(0);
				card_desc=null;
			}
			if(cardDescBg!=null) 
			{
				cardDescBg.setBackgroundResource(0);
				cardDescBg=null;
			}
			if(card_image!=null) 
			{
				card_image.setBackgroundResource(0);
				card_image=null;
			}
			if(text_image!=null) 
			{
				text_image.setBackgroundResource(0);
				text_image=null;
			}
          // bMap is non-null only after a reversed oracle card was shown. Setting it to null after
          // recycle keeps a second onDestroy pass from recycling it again.
          if(bMap!=null) 
          {
          	Log.d("desc bmap free", "desc bmap free");
   	    	bMap.recycle();
   	    	bMap=null;
          }
          if(bMapRotate!=null) 
          {
          	Log.d("desc bMapRotate free", "desc bMapRotate free");
          	bMapRotate.recycle();
          	bMapRotate=null;
          }
        System.gc();
	}
}
