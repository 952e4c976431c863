/*
 * Checks that the nightly job zeroes today's post counts in the database and caches, copies
 * today's total into yesterday's and saves a raised online maximum. It posts a topic over HTTP,
 * loads the caches through the pool, raises the cached maximum, runs the job, then compares
 * database rows and caches.
 */
package net.valvovik;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ForumCacheData;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.init.InitCacheDataBusiness;
import net.valvovik.forum.job.TaskJob;

/** The nightly reset: TaskJob run in this JVM against the test database, with the caches it reads. */
public class NightlyResetTest extends WebTestBase {

	@Test
	public void resetZeroesTodaysCountsKeepsYesterdaysAndSavesTheOnlineMaximum() throws Exception {
		member(unique("夜")).postTopic("1", unique("今日帖"), "内容");
		ConnectionPool.initConnectionPool("src/main/webapp/WEB-INF/conf/dbconfig.xml");
		Connection conn = ConnectionPool.getConnection();
		InitCacheDataBusiness init = new InitCacheDataBusiness();
		init.setConnection(conn);
		// The caches must be loaded before the counts below are read.
		init.initBoardCache();
		init.initForumCache();
		init.initForumStat();
		ConnectionPool.freeConnection(conn);
		int today = ForumStatCacheData.getTodaynum();
		// One above the stored maximum, so the row only matches if the job saved the cached value.
		int max = ForumStatCacheData.getMaxnum() + 1;
		// Milliseconds are dropped because the formatted date below keeps seconds only, e.g.
		// 12:00:00.789 becomes 12:00:00.
		Date maxdate = new Date(System.currentTimeMillis() / 1000 * 1000);
		ForumStatCacheData.setMaxnum(max); // as OnlineListener does when a new session passes the maximum
		ForumStatCacheData.setMaxdate(maxdate);

		new TaskJob().execute(null);

		assertEquals("0", value("SELECT SUM(todaynum) FROM valvovik_forum"));
		// For example, today 3 and max 12 expect "0/3/12/" followed by the date.
		assertEquals("0/" + today + "/" + max + "/" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(maxdate),
				value("SELECT CONCAT(todaynum,'/',yesterdaynum,'/',maxnum,'/',maxdate) FROM valvovik_forumstat WHERE id=1"));
		assertEquals(0, ForumStatCacheData.getTodaynum());
		assertEquals(today, ForumStatCacheData.getYesterdaynum());
		assertEquals(0, ForumCacheData.getForumDataByFid(1).getTodaynum());
	}
}
