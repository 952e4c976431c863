/*
 * Reads one page of visible posts of a topic, joined with each author's user and profile data, and
 * then the total number of matching posts. It uses MySQL's SQL_CALC_FOUND_ROWS and FOUND_ROWS() on
 * the connection and statement fields inherited from DataBase.
 */
package net.valvovik.forum.thread;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;

public class ThreadBusiness extends DataBase {
	public ArrayList<net.valvovik.forum.pojo.Thread> getThread(String tid, int page, int size) {
		// Only rows with auditstatus '1' are listed, in threadid order. The offset is (page - 1) *
		// size, so page 3 of size 10 starts at row 20, and page 0 or 1 starts at 0.
		String querySQL = new StringBuilder("SELECT SQL_CALC_FOUND_ROWS threadid,thread.userid,thread.username,posttime,content,regdate,postnum,elitenum,credit,usergroupid,rankid,headpic,signature FROM valvovik_thread thread,valvovik_user user,valvovik_userinfo userinfo WHERE auditstatus='1' AND thread.userid=user.userid AND user.userid=userinfo.userid AND topicid=?").append(" ORDER BY threadid LIMIT ").append((page > 1 ? page - 1 : 0) * size).append(",").append(size).toString();
		ArrayList<net.valvovik.forum.pojo.Thread> threadList = new ArrayList<net.valvovik.forum.pojo.Thread>();

		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();

			while (rs.next()) {
				net.valvovik.forum.pojo.Thread threadDTO = new net.valvovik.forum.pojo.Thread();

				threadDTO.setThreadid(rs.getInt(1));
				threadDTO.setUserid(rs.getInt(2));
				threadDTO.setUsername(rs.getString(3));
				threadDTO.setPosttime(rs.getTimestamp(4));
				threadDTO.setContent(rs.getString(5));
				threadDTO.setRegdate(rs.getDate(6));
				threadDTO.setPostnum(rs.getInt(7));
				threadDTO.setElitenum(rs.getInt(8));
				threadDTO.setCredit(rs.getInt(9));
				threadDTO.setUsergroupid(rs.getInt(10));
				threadDTO.setRankid(rs.getInt(11));
				threadDTO.setHeadpic(rs.getString(12));
				threadDTO.setSignature(rs.getString(13));

				threadList.add(threadDTO);
			}

			rs.close();
			ps.close();

			return threadList;
		} catch (SQLException e) {
			e.printStackTrace();
			// On error the rows read so far are returned.
			return threadList;
		}
	}

	public int getThreadNum() {
		// Counts the rows the last SQL_CALC_FOUND_ROWS query would have matched without its LIMIT;
		// it returns 0 if no row is read or on error.
		String querySQL = "SELECT FOUND_ROWS()";
		int num = 0;

		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			if (rs.next()) {
				num = rs.getInt(1);
			}

			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return num;
	}
}
