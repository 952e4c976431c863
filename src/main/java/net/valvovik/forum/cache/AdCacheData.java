/*
 * Keeps one advertisement's settings in static fields shared by every caller of the class, so a
 * later set call replaces the value for all readers at once.
 */
package net.valvovik.forum.cache;

public class AdCacheData
{
	
	/**
	 * Until a setter runs, adtype reads 0 and the four string fields read null.
	 */
	private static int adtype;
	private static String adcode;
	private static String adpic;
	private static String adurl;
	private static String adflash;
	
	public static int getAdtype()
	{
		return adtype;
	}
	public static void setAdtype(int adtype)
	{
		AdCacheData.adtype = adtype;
	}
	public static String getAdcode()
	{
		return adcode;
	}
	public static void setAdcode(String adcode)
	{
		AdCacheData.adcode = adcode;
	}
	public static String getAdpic()
	{
		return adpic;
	}
	public static void setAdpic(String adpic)
	{
		AdCacheData.adpic = adpic;
	}
	public static String getAdurl()
	{
		return adurl;
	}
	public static void setAdurl(String adurl)
	{
		AdCacheData.adurl = adurl;
	}
	public static String getAdflash()
	{
		return adflash;
	}
	public static void setAdflash(String adflash)
	{
		AdCacheData.adflash = adflash;
	}
	
}
