/*
 * Checks that the info screen's first and last text views show their string resources and that
 * each link button hands its address to the system. It also checks that the home button returns to
 * HomeScreen.
 */
package com.zentator.lite;

import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InfoActivityTest extends ScreenTest
{
	@Test
	public void infoShowsTheAboutTextsAndHandsItsLinksToTheSystem()
	{
		InfoActivity info = start(InfoActivity.class, null);
		// Comparing against the resource text rather than a literal keeps the check valid when the
		// wording changes.
		assertEquals(info.getString(R.string.about_app), ((TextView) info.findViewById(R.id.text1)).getText().toString());
		assertEquals(info.getString(R.string.rights2), ((TextView) info.findViewById(R.id.text8)).getText().toString());

		assertEquals("https://market.android.com/details?id=com.zentator.app", clickLink(info, R.id.upgradeinfobtn));
		assertEquals("http://www.tarotpublisher.example/goddesstarot1.html", clickLink(info, R.id.learn_purchasebutton));
		assertEquals("http://www.tarotpublisher.example", clickLink(info, R.id.bottomlogo));
		clickOpens(info, R.id.homebtn, HomeScreen.class);
	}
}
