/*
 * Parses tarot card XML with SAX into a static list of SAX_POJO objects, each holding a name,
 * description and reversed description. startElement clears the list at the root element and
 * creates a card, and the three field elements raise flags that let characters collect text.
 * endElement then stores that text and adds the finished card to the list. The list is static, so
 * every parse shares and refills it.
 */
package com.zentator.lite;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class MyXMLHandler extends DefaultHandler {
	   public static ArrayList<SAX_POJO> data = new ArrayList<SAX_POJO>();
	   SAX_POJO card;
	
	   String currentValue = "";
	   /**
	    * Text is appended rather than assigned, because SAX may split one element's text over
	    * several characters calls.
	    */
	   String elementText;
	   boolean name = false;
	   boolean desc = false;
	   boolean reverseDesc = false;
	 	   
	   @Override
	   public void startElement(String uri, String localName, String qName, Attributes attributes)   throws SAXException {
	    elementText = "";
	    if (localName.equals("goddesstarot")) {
	     data.clear();
	    } 
	    else if (localName.equals("card")) {
	    	card = new SAX_POJO();
	    }	
	    else if (localName.equalsIgnoreCase("name")) {
	    	// Field elements assume an enclosing card element has already created card.
	    	card.setName( null );
	    	name = true;
	    } 
	    else if (localName.equalsIgnoreCase("desc")) {
	    	card.setDesc( null );
	        desc = true;
	    }
	    else if (localName.equalsIgnoreCase("reversedesc")) {
	    	card.setReverseDesc( null );
	        reverseDesc = true;
	    } 
	   }
	 
	   @Override
	   public void endElement(String uri, String localName, String qName) throws SAXException {
	    
	    if (localName.equalsIgnoreCase("card")) {
	     data.add(card);
	    } 
	    else if (localName.equalsIgnoreCase("name")) {
	     card.setName(elementText);
	     name = false;
	    } 
	    else if (localName.equalsIgnoreCase("desc")) {
	    	card.setDesc(elementText); 
	        desc = false;
	    }
	    else if (localName.equalsIgnoreCase("reversedesc")) {
	    	card.setReverseDesc(elementText);
	        reverseDesc = false;
	    }
	    elementText = "";
	   }

	 
	   @Override
	   public void characters(char[] ch, int start, int length) throws SAXException {
	    if (name ||  desc || reverseDesc) {
	    	currentValue = new String(ch, start, length);
	    	elementText += currentValue;
	    }
	   }
}
