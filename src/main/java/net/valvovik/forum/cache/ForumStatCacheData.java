package net.valvovik.forum.cache;

import java.util.Date;

/**
 * Keeps site-wide counters for users, topics and posts, today's count, yesterday's count, a
 * maximum with its date, and the id and name of the newest user, all in static fields. The add
 * methods are synchronized on the class, so concurrent increments are not lost. addNewUser updates
 * the user count, id and name together under that one lock. The plain getters and setters take no
 * lock, so a setter can overwrite a counter between increments.
 */
public class ForumStatCacheData
{

	private static int usernum;
	private static int topicnum;
	private static int postnum;
	private static int todaynum;
	private static String username;
	private static int userid;
	private static int yesterdaynum;
	private static int maxnum;
	private static Date maxdate;

	public static synchronized void addTopicNum()
	{
		topicnum++;
	}

	public static synchronized void addPostNum()
	{
		postnum++;
	}

	public static synchronized void addTodayNum()
	{
		todaynum++;
	}

	/**
	 * Increments the user count and records this user as the newest, replacing the previous id and
	 * name.
	 */
	public static synchronized void addNewUser(int uid, String uname)
	{
		usernum++;
		userid = uid;
		username = uname;
	}

	public static int getUsernum()
	{
		return usernum;
	}

	public static void setUsernum(int usernum)
	{
		ForumStatCacheData.usernum = usernum;
	}

	public static int getTopicnum()
	{
		return topicnum;
	}

	public static void setTopicnum(int topicnum)
	{
		ForumStatCacheData.topicnum = topicnum;
	}

	public static int getPostnum()
	{
		return postnum;
	}

	public static void setPostnum(int postnum)
	{
		ForumStatCacheData.postnum = postnum;
	}

	public static int getTodaynum()
	{
		return todaynum;
	}

	/**
	 * Setting 0 restarts the count that addTodayNum increments. This setter takes no lock, so an
	 * increment running at the same moment may be lost.
	 */
	public static void setTodaynum(int todaynum)
	{
		ForumStatCacheData.todaynum = todaynum;
	}

	public static String getUsername()
	{
		return username;
	}

	public static void setUsername(String username)
	{
		ForumStatCacheData.username = username;
	}

	public static int getUserid()
	{
		return userid;
	}

	public static void setUserid(int userid)
	{
		ForumStatCacheData.userid = userid;
	}

	public static int getYesterdaynum()
	{
		return yesterdaynum;
	}

	public static void setYesterdaynum(int yesterdaynum)
	{
		ForumStatCacheData.yesterdaynum = yesterdaynum;
	}

	public static int getMaxnum()
	{
		return maxnum;
	}

	public static void setMaxnum(int maxnum)
	{
		ForumStatCacheData.maxnum = maxnum;
	}

	public static Date getMaxdate()
	{
		return maxdate;
	}

	public static void setMaxdate(Date maxdate)
	{
		ForumStatCacheData.maxdate = maxdate;
	}
}
