/*
 * Confirms that HomeScreen is the manifest's launcher entry. It also checks that each home button
 * opens its screen with the extra that screen reads: cardValue for DeckCard and value for
 * GoddessCards. The upgrade button is checked to hand a link to the system.
 */
package com.zentator.lite;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class HomeScreenTest extends ScreenTest
{
	@Test
	public void homeScreenIsTheLauncherAndItsButtonsOpenEachPart()
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentator.lite");
		assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());
		HomeScreen home = start(HomeScreen.class, launch);
		assertEquals(R.drawable.home_screen, background(home, R.id.home_bg));

		clickOpens(home, R.id.infobtn, InfoActivity.class);
		assertEquals("onecardoracle",
				clickOpens(home, R.id.onecardbtn, DeckCard.class).getStringExtra("cardValue"));
		assertEquals("cards", clickOpens(home, R.id.cards, GoddessCards.class).getStringExtra("value"));
		assertEquals("https://market.android.com/details?id=com.zentator.app", clickLink(home, R.id.upgradeappbtn));
	}
}
