/*
 * Stores postcredit, replycredit and elitecredit as static ints shared by every caller. Each reads
 * 0 until set, and the setters accept any int, including negatives.
 */
package net.valvovik.forum.cache;

public class CreditCacheData
{
    
	private static int postcredit;
	private static int replycredit;
	private static int elitecredit;
	
	
	public static int getPostcredit()
	{
		return postcredit;
	}
	public static void setPostcredit(int postcredit)
	{
		CreditCacheData.postcredit = postcredit;
	}
	public static int getReplycredit()
	{
		return replycredit;
	}
	public static void setReplycredit(int replycredit)
	{
		CreditCacheData.replycredit = replycredit;
	}
	public static int getElitecredit()
	{
		return elitecredit;
	}
	public static void setElitecredit(int elitecredit)
	{
		CreditCacheData.elitecredit = elitecredit;
	}
}
