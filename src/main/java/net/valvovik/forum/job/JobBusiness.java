/*
 * Clears the forum's daily post counters at the end of a day, in the database and in the in-memory
 * caches. resetData updates both tables first, then calls refreshForumStat and
 * refreshForumTodayData so the caches match the new rows. It uses the inherited conn and ps, so a
 * connection must be set before it is called.
 */
package net.valvovik.forum.job;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.ForumCacheData;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.pojo.ForumData;

public class JobBusiness extends DataBase {
	/** 执行计划任务时将论坛统计数据表及版块数据表里的今日数据清零 */
	public void resetData() {
		String updateforumSQL = "UPDATE valvovik_forum SET todaynum=0";
		// yesterdaynum takes the cached today count, so it has to be read here, before
		// refreshForumStat zeroes that count.
		String updateforumstatSQL = "UPDATE valvovik_forumstat SET todaynum=0,yesterdaynum=?,maxnum=?,maxdate=? WHERE id=1";

		try {
			ps = conn.prepareStatement(updateforumSQL);
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();

			ps = conn.prepareStatement(updateforumstatSQL);
			ps.setInt(1, ForumStatCacheData.getTodaynum());
			ps.setInt(2, ForumStatCacheData.getMaxnum());
			ps.setString(3, ForumStatCacheData.getMaxdate().toLocaleString());
			ps.executeUpdate();
			ps.close();
			// Reached only when both updates succeed; on SQLException the trace is printed and the
			// caches keep their old counts.
			refreshForumStat();
			refreshForumTodayData();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新缓存中版块今日数据
	 */
	public void refreshForumTodayData() {
		HashMap<Integer, ForumData> forumDataHashMap = ForumCacheData
				.getForumDataHashMap();
		Set<Integer> keys = forumDataHashMap.keySet();

		for (Integer i : keys) {
			ForumData forumData = forumDataHashMap.get(i);

			forumData.setTodaynum(0);
			// put on a key that already exists is not a structural change, so it does not disturb
			// the keySet iteration.
			forumDataHashMap.put(i, forumData);
		}

		ForumCacheData.setForumDataHashMap(forumDataHashMap);
	}

	/**
	 * 刷新缓存中论坛统计表今日记录
	 */
	public void refreshForumStat() {
		ForumStatCacheData.setYesterdaynum(ForumStatCacheData.getTodaynum());
		ForumStatCacheData.setTodaynum(0);
	}

}
