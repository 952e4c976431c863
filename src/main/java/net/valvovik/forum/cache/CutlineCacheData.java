/*
 * Caches a list of Cutline objects and a map from integer id to picture string in static fields;
 * getCutlinePicByCid answers from that map.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.forum.pojo.Cutline;

public class CutlineCacheData
{
	private static ArrayList<Cutline> CutlineList = null;
	/**
	 * This starts as an empty map, so a lookup before setCutlinepicHashMap returns null rather
	 * than failing. The field is public, so callers can also change it directly.
	 */
	public static HashMap<Integer, String> cutlinepicHashMap = new HashMap<Integer, String>();

	public static ArrayList<Cutline> getCutlineList()
	{
		return CutlineList;
	}

	public static void setCutlineList(ArrayList<Cutline> cutlineList)
	{
		CutlineList = cutlineList;
	}

	/**
	 * cid is boxed to Integer for the lookup, and an id not in the map yields null.
	 */
	public static String getCutlinePicByCid(int cid)
	{
		return cutlinepicHashMap.get(cid);
	}

	public static void setCutlinepicHashMap(
			HashMap<Integer, String> cutlinepicHashMap)
	{
		CutlineCacheData.cutlinepicHashMap = cutlinepicHashMap;
	}
}
