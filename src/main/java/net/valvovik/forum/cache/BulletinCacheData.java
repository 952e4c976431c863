/*
 * Caches bulletin data in static fields: a list of bulletin names, one single bulletin name, a
 * list of bulletins and a status flag. The setters store the given references without copying, so
 * the getters hand back the same objects that were set.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;

import net.valvovik.forum.pojo.Bulletin;
import net.valvovik.forum.pojo.BulletinName;

public class BulletinCacheData
{
    private static ArrayList<BulletinName> BulletinNameList=null;
    private static BulletinName BulletinName=null;
    private static ArrayList<Bulletin> BulletinList=null;
    /**
     * This is a boxed Boolean starting at false; a null passed to setBulletinStatus is stored and
     * returned as null.
     */
    private static Boolean BulletinStatus=false;
       
    
	public static ArrayList<BulletinName> getBulletinNameList()
	{
		return BulletinNameList;
	}
	public static void setBulletinNameList(ArrayList<BulletinName> bulletinnameList)
	{
		BulletinNameList = bulletinnameList;
	}
	public static ArrayList<Bulletin> getBulletinList()
	{
		return BulletinList;
	}
	public static void setBulletinList(ArrayList<Bulletin> bulletinList)
	{
		BulletinList = bulletinList;
	}
	public static Boolean getBulletinStatus()
	{
		return BulletinStatus;
	}
	public static void setBulletinStatus(Boolean bulletinStatus)
	{
		BulletinStatus = bulletinStatus;
	}
	public static BulletinName getBulletinName()
	{
		return BulletinName;
	}
	public static void setBulletinName(BulletinName bulletinName)
	{
		BulletinName = bulletinName;
	}
	
	
}
