/*
 * Checks DeckCard, the shuffle screen that comes before a one-card reading. The reverse button
 * toggles GlobalConfig.reversed between 0 and 1 and swaps its own image each time. Touching the
 * deck starts the shuffle animation. A second touch stops it, finishes the screen and starts
 * CardDesc with onecardOracle set to "yes". Any touch after that starts nothing.
 */
package com.zentator.lite;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DeckCardTest extends ScreenTest
{
	static Intent oneCard()
	{
		return new Intent(RuntimeEnvironment.getApplication(), DeckCard.class).putExtra("cardValue", "onecardoracle");
	}

	/**
	 * Sends a down and then an up at the same point 50 ms apart. dispatchTouchEvent lets a touch
	 * listener see the raw events, which performClick would bypass.
	 */
	static void touch(View deck)
	{
		long now = SystemClock.uptimeMillis();
		deck.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		deck.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void reverseButtonFlipsAndTwoTapsShuffleThenOpenTheOneCardReading()
	{
		DeckCard deckCard = start(DeckCard.class, oneCard());
		// The header sits in the image's drawable, not in its background, so resId reads
		// getDrawable here.
		assertEquals(R.drawable.oracleheader, resId(((ImageView) deckCard.findViewById(R.id.textimage)).getDrawable()));
		assertEquals(R.drawable.reversedoffbutton, background(deckCard, R.id.reverseoffbtn));
		deckCard.findViewById(R.id.reverseoffbtn).performClick();
		assertEquals(1, GlobalConfig.reversed);
		assertEquals(R.drawable.reversedonbutton, background(deckCard, R.id.reverseoffbtn));
		deckCard.findViewById(R.id.reverseoffbtn).performClick();
		assertEquals(0, GlobalConfig.reversed);
		assertEquals(R.drawable.reversedoffbutton, background(deckCard, R.id.reverseoffbtn));

		View deck = deckCard.findViewById(R.id.deckbtn);
		AnimationDrawable shuffle = (AnimationDrawable) deck.getBackground();
		// The deck's background is an AnimationDrawable with 12 frames, and its running state
		// marks the shuffle.
		assertEquals(12, shuffle.getNumberOfFrames());
		touch(deck);
		assertTrue(shuffle.isRunning());
		// Nothing has started after the first touch; the reading opens only on the second touch.
		assertNull(shadowOf(deckCard).getNextStartedActivity());
		touch(deck);
		assertFalse(shuffle.isRunning());
		assertTrue(deckCard.isFinishing());
		opened(deckCard, CardDesc.class);
		assertEquals("yes", GlobalConfig.onecardOracle);

		assertHomeAndInfo(DeckCard.class, oneCard());
	}

	@Test
	public void tapsAfterTheSecondDoNothing()
	{
		DeckCard deckCard = start(DeckCard.class, oneCard());
		View deck = deckCard.findViewById(R.id.deckbtn);
		touch(deck);
		touch(deck);
		opened(deckCard, CardDesc.class);
		// opened has already taken the CardDesc intent off the queue, so any intent found now
		// would come from the third touch.
		touch(deck);
		assertNull(shadowOf(deckCard).getNextStartedActivity());
	}
}
