/*
 * Holds process-wide forum lookup data in static fields: a board list, plus maps keyed by board or
 * forum id for names, forum and sub-forum lists, master lists, forum data, extended data,
 * audit-publish strings and Boolean flags. Each setter replaces a whole map by reference, and each
 * getter reads straight from that map. A setter must therefore run before its getters, because a
 * getter on a map that was never set throws NullPointerException. Only the forum-data map is
 * changed entry by entry, through addForumData. None of the access is synchronized.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.forum.pojo.Board;
import net.valvovik.forum.pojo.ForumData;
import net.valvovik.forum.pojo.ForumExtend;
import net.valvovik.forum.pojo.ForumInfo;
import net.valvovik.forum.pojo.ForumName;
import net.valvovik.forum.pojo.Master;

public class ForumCacheData
{
	private static ArrayList<Board> BoardList = null;

	private static HashMap<Integer, String> ForumNameHashMap = null;

	private static HashMap<Integer, ArrayList<ForumInfo>> ForumInfoHashMap = null;
	
	private static HashMap<Integer, ForumData>ForumDataHashMap=null;
	
	private static HashMap<Integer, String>AuditPublishHashMap=null;
	
	private static HashMap<Integer, ForumExtend>ForumExtendHashMap=null;

	private static HashMap<Integer, ArrayList<ForumInfo>> SubForumInfoHashMap = null;

	private static HashMap<Integer, ArrayList<ForumName>> SubForumNameHashMap = null;

	private static HashMap<Integer, Boolean > HasSubForumStatus=null;

	private static HashMap<Integer, Boolean> ShowSubForumStatus = null;

	private static HashMap<Integer, ArrayList<Master>> BoardMasterHashMap = null;

	private static HashMap<Integer, ArrayList<Master>> ForumMasterHashMap = null;

	/**
	 * This is the one map keyed by the forum id as a String rather than an Integer.
	 */
	private static HashMap<String, ArrayList<Master>> SubForumMasterHashMap = null;

	private static HashMap<Integer, Boolean> BoardMasterStatus = null;

	private static HashMap<Integer, Boolean> ForumMasterStatus = null;

	private static HashMap<Integer, Boolean> SubForumMasterStatus = null;

	public static ArrayList<Board> getBoardList()
	{
		return BoardList;
	}

	/**
	 * Returns null for an id with no entry, as every map getter here does.
	 */
	public static String getForumName(int fid)
	{
		return ForumNameHashMap.get(fid);
	}

	public static ArrayList<ForumInfo> getForumListByBoardId(int bid)
	{
		return ForumInfoHashMap.get(bid);
	}
	
	public static ArrayList<ForumInfo> getSubForumListByForumId(int fid)
	{
		return SubForumInfoHashMap.get(fid);
	}

	public static ArrayList<Master> getBoardMasterListByBoardId(int bid)
	{
		return BoardMasterHashMap.get(bid);
	}

	public static ArrayList<Master> getForumMasterListByForumId(int fid)
	{
		return ForumMasterHashMap.get(fid);
	}

	public static ArrayList<Master> getSubForumMasterListByForumId(int fid)
	{
		// The int is converted to its decimal string, so fid 12 looks up the key "12". Passing an
		// Integer would never match a String key.
		return SubForumMasterHashMap.get(String.valueOf(fid));
	}
	
	
	/**
	 * The result is a Boolean that is null when bid has no entry, so unboxing it straight into a
	 * boolean throws NullPointerException.
	 */
	public static Boolean getBoardMasterStatusByBoardId(int bid)
	{
		return BoardMasterStatus.get(bid);
	}
	
	public static Boolean getHasSubForumStatusByForumId(int fid)
	{
		return HasSubForumStatus.get(fid);
	}
	
	
	public static Boolean getForumMasterStatusByForumId(int fid)
	{
		return ForumMasterStatus.get(fid);
	}

	public static Boolean getSubForumMasterStatusByForumId(int fid)
	{
		return SubForumMasterStatus.get(fid);
	}
	
	public static Boolean getShowSubForumStatusByForumId(int fid)
	{
		return ShowSubForumStatus.get(fid);
	}
	
	public static ArrayList<ForumName> getSubForumNameListByForumId(int fid)
	{
		return SubForumNameHashMap.get(fid);
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show through
	 * getBoardList.
	 */
	public static void setBoardList(ArrayList<Board> boardList)
	{
		BoardList = boardList;
	}

	public static void setForumNameHashMap(HashMap<Integer, String> forumNameHashMap)
	{
		ForumNameHashMap = forumNameHashMap;
	}

	public static void setForumInfoHashMap(
			HashMap<Integer, ArrayList<ForumInfo>> forumInfoHashMap)
	{
		ForumInfoHashMap = forumInfoHashMap;
	}

	public static void setBoardMasterHashMap(
			HashMap<Integer, ArrayList<Master>> boardMasterHashMap)
	{
		BoardMasterHashMap = boardMasterHashMap;
	}

	public static void setForumMasterHashMap(
			HashMap<Integer, ArrayList<Master>> forumMasterHashMap)
	{
		ForumMasterHashMap = forumMasterHashMap;
	}

	public static void setSubForumInfoHashMap(
			HashMap<Integer, ArrayList<ForumInfo>> subForumInfoHashMap)
	{
		SubForumInfoHashMap = subForumInfoHashMap;
	}

	public static void setSubForumMasterHashMap(
			HashMap<String, ArrayList<Master>> subForumMasterHashMap)
	{
		SubForumMasterHashMap = subForumMasterHashMap;
	}

	public static void setSubForumNameHashMap(
			HashMap<Integer, ArrayList<ForumName>> subForumNameHashMap)
	{
		SubForumNameHashMap = subForumNameHashMap;
	}
	
	/**
	 * Uses the String key as given and reads the same entries as getSubForumMasterListByForumId.
	 */
	public static ArrayList<Master> getSubForumMasterList(String fid)
	{
		return SubForumMasterHashMap.get(fid);
	}
	
	public static void setForumDataHashMap(HashMap<Integer, ForumData> forumDataHashMap)
	{
		ForumDataHashMap = forumDataHashMap;
	}

	public static void setBoardMasterStatus(HashMap<Integer, Boolean> boardMasterStatus)
	{
		BoardMasterStatus = boardMasterStatus;
	}


	public static void setForumMasterStatus(HashMap<Integer, Boolean> forumMasterStatus)
	{
		ForumMasterStatus = forumMasterStatus;
	}


	public static void setShowSubForumStatus(HashMap<Integer, Boolean> subForumShowStatus)
	{
		ShowSubForumStatus = subForumShowStatus;
	}

	public static void setHasSubForumStatus(
			HashMap<Integer, Boolean> hasSubForumStatus)
	{
		HasSubForumStatus = hasSubForumStatus;
	}

	public static void setSubForumMasterStatus(HashMap<Integer, Boolean> subForumMasterStatus)
	{
		SubForumMasterStatus = subForumMasterStatus;
	}
	
	public static ForumData getForumDataByFid(int fid)
	{
		return ForumDataHashMap.get(fid);
	}
	
	/**
	 * Throws NullPointerException until setForumDataHashMap has supplied a map. Adding an fid that
	 * already exists replaces its entry.
	 */
	public static void addForumData(int fid,ForumData forumdata)
	{
		ForumDataHashMap.put(fid, forumdata);
	}

	public static ForumExtend getForumExtendByFid(int fid)
	{
		return ForumExtendHashMap.get(fid);
	}
	
	
	public static String getAuditPublishByFid(int id)
	{
		return AuditPublishHashMap.get(id);
	}
	
	
	public static void setForumExtendHashMap(
			HashMap<Integer, ForumExtend> forumExtendHashMap)
	{
		ForumExtendHashMap = forumExtendHashMap;
	}
	
	public static void setAuditPublishHashMap(
			HashMap<Integer, String> auditPublishHashMap)
	{
		AuditPublishHashMap = auditPublishHashMap;
	}
	
	/**
	 * Returns the live map, so a caller that changes it changes the cache that getForumDataByFid
	 * reads.
	 */
	public static HashMap<Integer, ForumData> getForumDataHashMap()
	{
		return ForumDataHashMap;
	}
}
