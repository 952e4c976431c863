/*
 * Holds a static list of IP strings that judgeIp searches; setBanIp has to run first.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;

public class BanCacheData
{
    
	private static ArrayList<String> BanIp=null;
	
	public static void setBanIp(ArrayList<String> banIp)
	{
		BanIp = banIp;
	}
	
	/**
	 * Returns true only for an exact equals match found by ArrayList.contains.
	 */
	public static boolean judgeIp(String ip)
	{
		if(BanIp.contains(ip))
			return true;
		else
			return false;
	}

}
