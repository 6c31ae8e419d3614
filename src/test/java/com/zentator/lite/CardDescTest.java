/*
 * Checks CardDesc in its two modes. One is the random one-card reading, used when
 * GlobalConfig.onecardOracle is "yes". The other is a card opened from a list through the imagePos
 * and desc extras. A card is identified by matching the shown text against MyXMLHandler.data,
 * which the started screen has loaded. The image is then checked against that card's name with
 * ScreenTest's name rules.
 */
package com.zentator.lite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardDescTest extends ScreenTest
{
	/**
	 * imagePos travels as a string position, as GoddessCards sends it; passing null leaves the
	 * extra absent.
	 */
	static Intent fromList(String imagePos, String desc)
	{
		return new Intent(RuntimeEnvironment.getApplication(), CardDesc.class).putExtra("imagePos", imagePos).putExtra("desc", desc);
	}

	static String shownText(CardDesc cardDesc)
	{
		return ((TextView) cardDesc.findViewById(R.id.carddesc)).getText().toString();
	}

	/** The index of the card whose upright (or reversed) text CardDesc shows, or -1. */
	static int shownCard(CardDesc cardDesc, boolean reversed)
	{
		// Returns the first matching index, so two cards with identical text would report the
		// lower one. The reversal test uses -1 to tell an upright draw from a turned one.
		ArrayList<SAX_POJO> data = MyXMLHandler.data;
		for (int i = 0; i < data.size(); i++)
			if (shownText(cardDesc).equals(reversed ? data.get(i).getReverseDesc() : data.get(i).getDesc()))
				return i;
		return -1;
	}

	@Test
	public void oneCardReadingDrawsACardOfARandomSuitWithItsDescription()
	{
		GlobalConfig.onecardOracle = "yes";
		CardDesc cardDesc = start(CardDesc.class, null);
		// The reading picks a suit into GlobalConfig.tabValue and loads that suit's file, so the
		// data size follows the suit: 22 for tab 0 and 14 otherwise.
		assertTrue(GlobalConfig.tabValue >= 0 && GlobalConfig.tabValue <= 4);
		assertEquals(GlobalConfig.tabValue == 0 ? 22 : 14, MyXMLHandler.data.size());
		int card = shownCard(cardDesc, false);
		assertTrue(card >= 0);
		assertShowsCard(cardDesc, MyXMLHandler.data.get(card).getName());
		assertEquals(R.drawable.oracledesc, background(cardDesc, R.id.textimage));
		assertEquals(R.drawable.oracleheader, background(cardDesc, R.id.readingbtn));

		assertHomeAndInfo(CardDesc.class, null);
	}

	@Test
	public void withReversalsOnAboutHalfTheDrawsAreTurnedAndShowTheReversedText()
	{
		GlobalConfig.onecardOracle = "yes";
		GlobalConfig.reversed = 1;
		int turned = 0, upright = 0;
		// Forty random draws with more than five of each outcome required. A fair coin almost
		// never fails this, but the outcome is random, not fixed.
		for (int draw = 0; draw < 40; draw++)
		{
			CardDesc cardDesc = start(CardDesc.class, null);
			Drawable image = ((ImageView) cardDesc.findViewById(R.id.cardimage)).getDrawable();
			int card = shownCard(cardDesc, true);
			if (card >= 0)
			{
				turned++;
				Bitmap shown = ((BitmapDrawable) image).getBitmap();
				float[] point = {1, 2};
				// The turned image is a bitmap created through a matrix. Mapping (1, 2) to (-1,
				// -2) shows that the matrix negates both axes, as a half turn does.
				shadowOf(shown).getCreatedFromMatrix().mapPoints(point);
				assertArrayEquals(new float[] {-1, -2}, point, 0);
				// The bitmap that the turned one was made from carries the resource id of the
				// upright image, so the name check runs against that id.
				assertCardImage(cardDesc, shadowOf(shadowOf(shown).getCreatedFromBitmap()).getCreatedFromResId(),
						MyXMLHandler.data.get(card).getName());
			}
			else
			{
				upright++;
				assertShowsCard(cardDesc, MyXMLHandler.data.get(shownCard(cardDesc, false)).getName());
			}
		}
		assertTrue(turned > 5 && upright > 5);
	}

	@Test
	public void cardFromTheListShowsItsImagesAndTextAndLeadsBackToTheList()
	{
		GlobalConfig.tabValue = 1;
		// On tab 1, the cups suit, position "3" is zero-based and so must show the 4 of Cups. The
		// desc extra is shown as given.
		CardDesc cardDesc = start(CardDesc.class, fromList("3", "Four of cups text"));
		assertShowsCard(cardDesc, "4 of Cups");
		assertEquals(R.drawable.i_4cupstxt, background(cardDesc, R.id.textimage));
		assertEquals("Four of cups text", shownText(cardDesc));
		// The reading button leads back to the cards list with value "cards".
		assertEquals("cards", clickOpens(cardDesc, R.id.readingbtn, GoddessCards.class).getStringExtra("value"));

		assertHomeAndInfo(CardDesc.class, fromList("3", "Four of cups text"));
	}

	@Test
	public void aMissingPositionShowsTheToastAndTheFirstCard()
	{
		// With no imagePos, CardDesc shows a toast and falls back to the first card of the major
		// suit.
		CardDesc cardDesc = start(CardDesc.class, fromList(null, "text"));
		assertEquals("A Problem Occured.. Please try again..", ShadowToast.getTextOfLatestToast());
		assertShowsCard(cardDesc, "0 Tara");
	}
}
