/*
 * Loads the header data shown above a topic's posts: the topic row, its management log entry and
 * its grade log entries, each queried by topic id through the ps and rs fields inherited from
 * DataBase. SQL errors are printed, and each method returns whatever it built so far.
 */
package net.valvovik.forum.thread;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.GradeLog;
import net.valvovik.forum.pojo.ManageLog;
import net.valvovik.forum.pojo.TopicInfo;

public class ThreadInfoBusiness extends DataBase {
	/**
	 * Reading a topic also adds one to its hitnum, so each call counts as a view. If no topic row
	 * matches, the returned object keeps its unset fields and the update changes nothing.
	 */
	public TopicInfo getTopicInfoByTopicId(String tid) {
		String querySQL = "SELECT forumid,topicname,managestatus,gradestatus,userid FROM valvovik_topic WHERE topicid=?";
		String updateSQL = "UPDATE valvovik_topic SET hitnum=hitnum+1 WHERE topicid=?";

		TopicInfo topicinfoDTO = new TopicInfo();

		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();

			if (rs.next()) {
				topicinfoDTO.setForumid(rs.getInt(1));
				topicinfoDTO.setTopicname(rs.getString(2));
				topicinfoDTO.setManagestatus(rs.getInt(3));
				topicinfoDTO.setGradestatus(rs.getInt(4));
				topicinfoDTO.setUserid(rs.getInt(5));
			}

			rs.close();
			ps.close();

			ps = conn.prepareStatement(updateSQL);
			ps.setString(1, tid);
			ps.executeUpdate();

			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return topicinfoDTO;
	}

	/**
	 * Only the first matching log row is used, and null comes back when there is none.
	 */
	public ManageLog getManageLogByTopicId(String tid) {
		String querySQL = "SELECT userid,username,opdate,typeid FROM valvovik_managelog WHERE topicid=?";
		ManageLog managelogDTO = null;

		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();

			if (rs.next()) {
				managelogDTO = new ManageLog();
				managelogDTO.setUserid(rs.getInt(1));
				managelogDTO.setUsername(rs.getString(2));
				managelogDTO.setOpdate(rs.getString(3));
				managelogDTO.setTypeid(rs.getInt(4));
			}

			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return managelogDTO;
	}

	/**
	 * Fills the list and, as a side effect, puts each graded threadid into hashmap with an empty
	 * value so the page can tell which posts were graded. With no rows the list stays null and the
	 * map is unchanged.
	 */
	public ArrayList<GradeLog> getGradeLogByTopicId(String tid, HashMap<Integer, String> hashmap) {
		String querySQL = "SELECT reason,credit,username,userid,threadid,gradedate FROM valvovik_gradelog WHERE topicid=?";
		ArrayList<GradeLog> gradelogList = null;

		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();

			if (rs.next()) {
				rs.previous();

				gradelogList = new ArrayList<GradeLog>();

				while (rs.next()) {
					GradeLog gradelogDTO = new GradeLog();
					gradelogDTO.setReason(rs.getString(1));
					gradelogDTO.setCredit(rs.getInt(2));
					gradelogDTO.setUsername(rs.getString(3));
					gradelogDTO.setUserid(rs.getInt(4));
					gradelogDTO.setThreadid(rs.getInt(5));
					gradelogDTO.setGradedate(rs.getString(6));
					hashmap.put(gradelogDTO.getThreadid(), "");
					gradelogList.add(gradelogDTO);
				}
			}

			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return gradelogList;
	}
}
