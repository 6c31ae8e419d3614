/*
 * Every screen test builds its activity through setup(), which takes it through create, start and
 * resume. Intents the activity starts are queued on its shadow. getNextStartedActivity removes the
 * oldest one, so each start is checked once and in order, and a missing start gives null, which
 * fails the component check.
 */
package com.zentator.lite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests share: the app's globals reset before each test, and the views' clicks
 * followed to the activity that they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest
{
	@Before
	public void resetGlobals()
	{
		// GlobalConfig keeps the tab, the reversal flag and the reading mode in static fields that
		// outlive a single activity. Resetting them here keeps one test's state from changing the
		// next.
		GlobalConfig.reversed = 0;
		GlobalConfig.tabValue = 0;
		GlobalConfig.onecardOracle = "no";
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent)
	{
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The intent that the activity started last, checked to open the given screen. */
	static Intent opened(Activity activity, Class<?> screen)
	{
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Clicks the view and returns the intent it started, checked to open the given screen. */
	static Intent clickOpens(Activity activity, int viewId, Class<?> screen)
	{
		activity.findViewById(viewId).performClick();
		return opened(activity, screen);
	}

	/** Clicks the view and returns the link it handed to the system. */
	static String clickLink(Activity activity, int viewId)
	{
		activity.findViewById(viewId).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		// The link is the view intent's data URI as a string.
		return next.getDataString();
	}

	/** The resource that a drawable was loaded from, or -1 for one made in code. */
	static int resId(Drawable drawable)
	{
		return shadowOf(drawable).getCreatedFromResId();
	}

	static int background(Activity activity, int viewId)
	{
		return resId(activity.findViewById(viewId).getBackground());
	}

	/**
	 * Checks that CardDesc shows the image of the named card: "VIII Athena" or "Athena" is
	 * viii_athena, "3 of Cups" is i_3cups, "Prince of Cups" is princecups, "0 Tara" is o_tara.
	 */
	static void assertShowsCard(CardDesc cardDesc, String name)
	{
		assertCardImage(cardDesc, resId(((ImageView) cardDesc.findViewById(R.id.cardimage)).getDrawable()), name);
	}

	static void assertCardImage(CardDesc cardDesc, int image, String name)
	{
		String entry = cardDesc.getResources().getResourceEntryName(image);
		// Worked example: the entry viii_athena becomes viiiathena, and "Athena" becomes athena,
		// which matches as a suffix. The entry i_3cups becomes i3cups and then 3cups after the i
		// before a digit is dropped, matching "3 of Cups". The entry o_tara becomes otara and then
		// 0tara, matching "0 Tara".
		String key = entry.replace("_", "").replaceFirst("^o", "0").replaceFirst("^i(?=\\d)", "");
		assertTrue(entry + " for " + name, key.endsWith(name.toLowerCase().replace(" of ", "").replace(" ", "")));
	}

	/** Home and Info buttons, found on every screen but the home screen. */
	static void assertHomeAndInfo(Class<? extends Activity> screen, Intent intent)
	{
		// Each button gets a freshly started screen, so the first click's start or finish cannot
		// affect the second check.
		clickOpens(start(screen, intent), R.id.homebtn, HomeScreen.class);
		clickOpens(start(screen, intent), R.id.infobtn, InfoActivity.class);
	}
}
