/*
 * Holds one card's name, upright text and reversed text. The XML handler fills them through the
 * setters, and the list and detail screens read them. Each field stays null until its setter runs.
 */
package com.zentator.lite;

/**
 * One card as MyXMLHandler reads it from an asset file.
 */
public class SAX_POJO
{
	private String name;
	private String desc;
	private String reverseDesc;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getReverseDesc()
	{
		return reverseDesc;
	}

	public void setReverseDesc(String reverseDesc)
	{
		this.reverseDesc = reverseDesc;
	}
}
