/*
 * Drives MyXMLHandler by calling its SAX callbacks directly, with no XML file, to check how card
 * fields are collected.
 */
package com.zentator.lite;

import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

import static org.junit.Assert.assertEquals;

public class MyXMLHandlerTest
{
	static void text(MyXMLHandler handler, String text) throws Exception
	{
		// Sends the whole string as a single chunk of characters, as one parser callback would.
		handler.characters(text.toCharArray(), 0, text.length());
	}

	@Test
	public void textSplitAcrossCallsIsJoinedAndANewRootEmptiesTheList() throws Exception
	{
		MyXMLHandler handler = new MyXMLHandler();
		handler.startElement("", "goddesstarot", "goddesstarot", new AttributesImpl());
		handler.startElement("", "card", "card", new AttributesImpl());
		handler.startElement("", "name", "name", new AttributesImpl());
		// One text node arriving in two calls, "VIII " and "Athena", must join into the single
		// name "VIII Athena".
		text(handler, "VIII ");
		text(handler, "Athena");
		handler.endElement("", "name", "name");
		// Text between elements must not leak into the next field: desc stays exactly "Clear
		// judgement".
		text(handler, "between the fields");
		handler.startElement("", "desc", "desc", new AttributesImpl());
		text(handler, "Clear ");
		text(handler, "judgement");
		handler.endElement("", "desc", "desc");
		handler.endElement("", "card", "card");
		assertEquals(1, MyXMLHandler.data.size());
		assertEquals("VIII Athena", MyXMLHandler.data.get(0).getName());
		assertEquals("Clear judgement", MyXMLHandler.data.get(0).getDesc());

		// data is static and shared by every handler. A new handler's root element must empty it,
		// so cards from an earlier parse never remain.
		new MyXMLHandler().startElement("", "goddesstarot", "goddesstarot", new AttributesImpl());
		assertEquals(0, MyXMLHandler.data.size());
	}
}
