/*
 * Process-wide static flags that the screens read and write to pass state to one another.
 */
package com.zentator.lite;

public class GlobalConfig
{
	public static boolean finishAct = false;
	public static boolean ActToHome = false;
	public static boolean ActToList = false;
	public static int reversed = 0;
	public static int tabValue = 0; //current selected tab
	public static String onecardOracle = "no";  
}
