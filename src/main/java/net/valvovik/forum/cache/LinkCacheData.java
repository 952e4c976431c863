/*
 * Keeps one static list of Link objects; it reads null until setLinkList stores a list, whose
 * reference is then returned as given.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;

import net.valvovik.forum.pojo.Link;

public class LinkCacheData
{

	private static ArrayList<Link> LinkList = null;

	public static ArrayList<Link> getLinkList()
	{
		return LinkList;
	}

	public static void setLinkList(ArrayList<Link> linkList)
	{
		LinkList = linkList;
	}

}
