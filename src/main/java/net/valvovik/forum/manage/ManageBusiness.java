/*
 * Runs moderator operations on forum topics, replies, user credit and moderation logs through JDBC
 * prepared statements. Every method works on the connection conn and the statement field ps that
 * are not declared here and so come from DataBase; getThreadContentByTid also uses the result
 * field rs. A connection therefore has to be in place before any call, and each call overwrites
 * ps, so a statement from one call is lost once the next begins. Each method catches SQLException,
 * prints it, and then returns false, "" or nothing, so callers can detect failure only through a
 * return value, where one exists.
 */
package net.valvovik.forum.manage;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.GradeLog;
import net.valvovik.forum.pojo.ManageLog;

public class ManageBusiness extends DataBase {
	/**
	 * All five values are bound as strings. The method returns true only when at least one topic
	 * row with that topicid was updated, so an unknown tid gives false, the same as an SQL error.
	 */
	public boolean highlightTopic(String tid, String ishighlight, String color, String bold, String italic) {
		// 高亮显示
		String modifySQL = "UPDATE valvovik_topic SET ishighlight=?,color=?,bold=?,italic=? WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, ishighlight);
			ps.setString(2, color);
			ps.setString(3, bold);
			ps.setString(4, italic);
			ps.setString(5, tid);
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the content of the first matching row. It returns "" both when no reply has that id
	 * and when the query throws, so a caller cannot tell a missing reply from a failure.
	 */
	public String getThreadContentByTid(String tid) {
		// 获取回复内容，用于编辑
		String querySQL = "SELECT content FROM valvovik_thread WHERE threadid=?";
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();
			if (rs.next())
				return rs.getString(1);
			else {
				rs.close();
				ps.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The result of execute is not checked, so this returns true whenever no exception is thrown,
	 * even if no reply matched tid.
	 */
	public boolean modifyThreadContentByTid(String tid, String content) {
		// 编辑回复内容
		String modifySQL = "UPDATE valvovik_thread SET content=? WHERE threadid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, content);
			ps.setString(2, tid);
			ps.execute();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Two statements run in order: first the grade log row is inserted, then the topic's
	 * gradestatus is set to '1'. If the insert throws, the catch skips the update, so a topic is
	 * only marked after its log row was written.
	 */
	public void insertGradeLog(GradeLog gradelog) {
		// 加分时添加日志
		String insertSQL = "INSERT INTO valvovik_gradelog(threadid,reason,credit,username,userid,topicid,topicname,gradedate) values(?,?,?,?,?,?,?,?)";
		String updatetopicSQL = "UPDATE valvovik_topic SET gradestatus='1' WHERE topicid=?";
		try {
			ps = conn.prepareStatement(insertSQL);
			ps.setInt(1, gradelog.getThreadid());
			ps.setString(2, gradelog.getReason());
			ps.setInt(3, gradelog.getCredit());
			ps.setString(4, gradelog.getUsername());
			ps.setInt(5, gradelog.getUserid());
			ps.setString(6, gradelog.getTopicid());
			ps.setString(7, gradelog.getTopicname());
			ps.setString(8, gradelog.getGradedate());
			ps.executeUpdate();
			ps.clearParameters();
			ps = conn.prepareStatement(updatetopicSQL);
			ps.setString(1, gradelog.getTopicid());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The addition happens in SQL against the stored value, so a negative credit lowers the total.
	 * For example, credit 5 on a user holding 10 leaves 15.
	 */
	public void updateUserCredit(String uid, int credit) {
		// 更新用户积分
		String updateSQL = "UPDATE valvovik_user SET credit=credit+? WHERE userid=?";
		try {
			ps = conn.prepareStatement(updateSQL);
			ps.setInt(1, credit);
			ps.setString(2, uid);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call adds exactly one to elitenum, so calling it twice for the same topic counts that
	 * topic twice.
	 */
	public void updateUserElite(String uid) {
		// 更新用户精华发帖数
		String updateSQL = "UPDATE valvovik_user SET elitenum=elitenum+1 WHERE userid=?";
		try {
			ps = conn.prepareStatement(updateSQL);
			ps.setString(1, uid);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true whenever no exception is thrown, whether or not a reply row was deleted.
	 */
	public boolean deleteThreadByTid(String tid) {
		// 删除回复
		String deleteSQL = "DELETE FROM valvovik_thread WHERE threadid=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, tid);
			ps.executeUpdate();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Follows the same insert-then-mark order as insertGradeLog, but sets managestatus. The
	 * returned string is always "", so callers learn nothing about success from it.
	 */
	public String insertManageLog(ManageLog managelog) {
		// 添加版主管理日志
		String insertSQL = "INSERT INTO valvovik_managelog(topicid,topicname,userid,username,opdate,typeid) values(?,?,?,?,?,?)";
		String updatetopicSQL = "UPDATE valvovik_topic SET managestatus='1' WHERE topicid=?";
		try {
			ps = conn.prepareStatement(insertSQL);
			ps.setString(1, managelog.getTopicid());
			ps.setString(2, managelog.getTopicname());
			ps.setInt(3, managelog.getUserid());
			ps.setString(4, managelog.getUsername());
			ps.setString(5, managelog.getOpdate());
			ps.setInt(6, managelog.getTypeid());
			ps.executeUpdate();
			ps.clearParameters();
			ps = conn.prepareStatement(updatetopicSQL);
			ps.setString(1, managelog.getTopicid());
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * True only if a topic row was updated; the toptype string is stored exactly as given.
	 */
	public boolean topTopic(String tid, String toptype) {
		// 置顶
		String modifySQL = "UPDATE valvovik_topic SET toptype=? WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, toptype);
			ps.setString(2, tid);
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only if a topic row with that topicid was updated.
	 */
	public boolean bestTopic(String tid, String besttype) {
		// 设置帖子的 besttype
		String modifySQL = "UPDATE valvovik_topic SET besttype=? WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, besttype);
			ps.setString(2, tid);
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The lock flag is stored as given; returns false when no topic matches tid.
	 */
	public boolean lockTopic(String tid, String lock) {
		// 锁定
		String modifySQL = "UPDATE valvovik_topic SET islock=? WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, lock);
			ps.setString(2, tid);
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The topic row is deleted first and its replies second. If the second delete throws, the
	 * topic is already gone while its replies remain, and false is returned. The method returns
	 * true even when neither delete matched anything.
	 */
	public boolean deleteTopic(String tid) {
		// 删除帖子，包括主题帖和回复
		String deletetopicSQL = "DELETE FROM valvovik_topic WHERE topicid=?";
		String deletethreadSQL = "DELETE FROM valvovik_thread WHERE topicid=?";
		try {
			ps = conn.prepareStatement(deletetopicSQL);
			ps.setString(1, tid);
			ps.executeUpdate();
			ps = conn.prepareStatement(deletethreadSQL);
			ps.setString(1, tid);
			ps.executeUpdate();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The forum id is bound first and the topic id second, matching the order in the SQL. Returns
	 * true whenever no exception is thrown.
	 */
	public boolean moveTopic(String fid, String tid) {
		// 移动帖子
		String modifySQL = "UPDATE valvovik_topic SET forumid=? WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, fid);
			ps.setString(2, tid);
			ps.execute();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean deleteThread() {
		// 删除回复
		String modifySQL = "DELETE valvovik_thread WHERE threadid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, "1");
			ps.setString(2, "1");
			return ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean createManageLog() {
		// 创建管理日志
		String createSQL = "INSERT INTO valvovik_managelog (topicid,topicname,userid,username,opdate,typeid) VALUES (?,?,?,?,?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			return ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
}
