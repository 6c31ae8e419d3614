/*
 * Walks every card list the app offers, the five suit tabs of the cards list plus the goddess
 * list. For each list it checks the row count, that both texts of every card are present and
 * distinct, and that every row opens CardDesc on the matching image.
 */
package com.zentator.lite;

import android.widget.ListView;
import android.widget.RadioGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class CardDataTest extends ScreenTest
{
	/** Every card of every file opens CardDesc on its own image, and has both texts. */
	static void assertEachRowOpensItsCard(GoddessCards cards, int count)
	{
		assertEquals(count, ((ListView) cards.findViewById(R.id.cards_list)).getAdapter().getCount());
		for (int position = 0; position < count; position++)
		{
			// The card comes from MyXMLHandler.data, the static list that the current tab loaded.
			// The same position therefore indexes both the adapter and this list, which holds only
			// while no other list has been loaded in between.
			SAX_POJO card = MyXMLHandler.data.get(position);
			assertNotNull(card.getReverseDesc());
			// The upright text must be non-empty and differ from the reversed text, because
			// CardDescTest.shownCard tells the two apart by their text alone.
			assertFalse(card.getDesc().isEmpty() || card.getDesc().equals(card.getReverseDesc()));
			assertShowsCard(start(CardDesc.class, GoddessCardsTest.tapRow(cards, position)), card.getName());
		}
	}

	@Test
	public void eachFileListsItsCardsInTheOrderOfTheImages()
	{
		GoddessCards cards = start(GoddessCards.class, GoddessCardsTest.list("cards"));
		RadioGroup tabs = (RadioGroup) cards.findViewById(R.id.radiogroup);
		for (int tab = 0; tab < 5; tab++)
		{
			tabs.getChildAt(tab).performClick();
			// Tab 0 lists 22 cards and each of the other four tabs lists 14.
			assertEachRowOpensItsCard(cards, tab == 0 ? 22 : 14);
		}
		assertEachRowOpensItsCard(start(GoddessCards.class, GoddessCardsTest.list("goddess")), 22);
	}
}
