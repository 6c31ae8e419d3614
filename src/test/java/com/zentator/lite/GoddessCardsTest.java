/*
 * Checks the card list screen, GoddessCards. Each suit tab checks its radio button, stores its
 * index in GlobalConfig.tabValue, swaps the heading image and reloads the list. A tapped row sends
 * its position, name and text to CardDesc. A CardDesc reached with tabValue 5 leads to the goddess
 * list, which hides the tabs. The row and tapRow helpers are shared with the other tests.
 */
package com.zentator.lite;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoddessCardsTest extends ScreenTest
{
	/**
	 * Both arrays are indexed by tab, 0 to 4, and give the heading image and first row name
	 * expected for that tab.
	 */
	static final int[] SUIT_HEADINGS = {R.drawable.suitmajor, R.drawable.suitcups, R.drawable.suitstaves,
			R.drawable.suitswords, R.drawable.suitpentacles};
	static final String[] FIRST_CARDS = {"0 Tara", "1 of Cups", "1 of Staves", "1 of Swords", "1 of Pentacles"};

	static Intent list(String value)
	{
		return new Intent(RuntimeEnvironment.getApplication(), GoddessCards.class).putExtra("value", value);
	}

	/** The name that the list's row shows at the given position. */
	static String row(GoddessCards cards, int position)
	{
		ListView list = (ListView) cards.findViewById(R.id.cards_list);
		// Asks the adapter for a new row with nothing to recycle. This reads what getView binds
		// without needing a layout pass that would create the list's children.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.name)).getText().toString();
	}

	/** Taps the row and returns the CardDesc intent that it starts. */
	static Intent tapRow(GoddessCards cards, int position)
	{
		ListView list = (ListView) cards.findViewById(R.id.cards_list);
		// With a null view, the item click listener still receives the position, and the id is set
		// equal to it.
		list.performItemClick(null, position, position);
		return opened(cards, CardDesc.class);
	}

	@Test
	public void suitTabsSwitchTheListAndATappedRowOpensItsCard()
	{
		ActivityController<GoddessCards> screen = Robolectric.buildActivity(GoddessCards.class, list("cards")).setup();
		GoddessCards cards = screen.get();
		assertEquals(R.drawable.cardsbg, background(cards, R.id.cards_layout));
		RadioGroup tabs = (RadioGroup) cards.findViewById(R.id.radiogroup);
		// The order ends on tab 0 so that every tab, 0 included, is entered from a different one.
		for (int tab : new int[] {1, 2, 3, 4, 0})
		{
			tabs.getChildAt(tab).performClick();
			assertTrue(((RadioButton) tabs.getChildAt(tab)).isChecked());
			// The tab that must now be unchecked is tab 1 when tab 0 is checked, and tab 0
			// otherwise.
			assertFalse(((RadioButton) tabs.getChildAt(tab == 0 ? 1 : 0)).isChecked());
			assertEquals(tab, GlobalConfig.tabValue);
			assertEquals(SUIT_HEADINGS[tab], resId(((ImageView) cards.findViewById(R.id.suittext)).getDrawable()));
			assertEquals(tab == 0 ? 22 : 14, ((ListView) cards.findViewById(R.id.cards_list)).getAdapter().getCount());
			assertEquals(FIRST_CARDS[tab], row(cards, 0));
		}
		tabs.getChildAt(1).performClick();
		// After a stop and restart, the list must still show tab 1, because the row tapped next is
		// expected to be the Prince of Cups.
		screen.pause().stop().restart().start().resume(); // the screen is locked and unlocked
		Intent card = tapRow(cards, 10);
		// The intent carries the position as a string, the card name, and the upright text taken
		// from the shared data list.
		assertEquals("10", card.getStringExtra("imagePos"));
		assertEquals("Prince of Cups", card.getStringExtra("name"));
		assertEquals(MyXMLHandler.data.get(10).getDesc(), card.getStringExtra("desc"));
		assertShowsCard(start(CardDesc.class, card), "Prince of Cups");

		assertHomeAndInfo(GoddessCards.class, list("cards"));
		// An MtImageRadioButton inflated with checked set to true in its attributes must start out
		// checked.
		assertTrue(new MtImageRadioButton(cards, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.checked, "true").build()).isChecked());
	}

	@Test
	public void readingButtonFromTheGoddessTabOpensTheGoddessListWhoseRowsOpenTheirCards()
	{
		// Tab value 5 is past the five suits. With it, position "0" shows Athena, the first card
		// of the goddess deck.
		GlobalConfig.tabValue = 5;
		CardDesc athena = start(CardDesc.class, CardDescTest.fromList("0", "text"));
		assertShowsCard(athena, "Athena");
		Intent goddessList = clickOpens(athena, R.id.readingbtn, GoddessCards.class);
		assertEquals("goddess", goddessList.getStringExtra("value"));

		GoddessCards goddesses = start(GoddessCards.class, goddessList);
		// The goddess list hides the suit tabs and shows 22 rows, from Athena to Zorja.
		assertEquals(View.GONE, goddesses.findViewById(R.id.radiogroup).getVisibility());
		assertEquals(22, ((ListView) goddesses.findViewById(R.id.cards_list)).getAdapter().getCount());
		assertEquals("Athena", row(goddesses, 0));
		assertEquals("Zorja", row(goddesses, 21));
		assertShowsCard(start(CardDesc.class, tapRow(goddesses, 21)), "Zorja");
	}
}
