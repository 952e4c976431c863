/*
 * Reads and updates one user's row in valvovik_user. Every method works through the conn, st, rs
 * and ps fields inherited from DataBase, so conn must already hold a connection and calls on one
 * instance should not overlap. SQLExceptions are printed and turned into a fallback return value
 * rather than thrown.
 */
package net.valvovik.forum.logout;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.LogoutData;

public class LogoutBusiness extends DataBase {
	/**
	 * 通过用户ID获取用户信息
	 * @param uid 用户ID
	 */
	public LogoutData getLogoutData(int uid) {

		String querySql = new StringBuilder()
				.append("SELECT postnum,credit,timenum,usergroupid,rankid FROM valvovik_user WHERE userid=")
				.append(uid).toString();
		LogoutData logout = new LogoutData();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySql);
			// Only the first matching row is read; if none matches, the returned LogoutData keeps
			// whatever defaults its constructor gives.
			if (rs.next()) {
				logout.setPostnum(rs.getInt(1));
				logout.setCredit(rs.getInt(2));
				logout.setTimenum(rs.getInt(3));
				logout.setUsergroupid(rs.getInt(4));
				logout.setRankid(rs.getInt(5));
			}

			rs.close();
			st.close();
			return logout;
		} catch (SQLException e) {
			e.printStackTrace();
			// The same object is returned on failure, possibly with only some fields set.
			return logout;
		}
	}
	
	/**
	 * 更新用户总在线时间
	 * @param num 增加的在线时间
	 * @param userid 用户ID
	 */
	public boolean updateUserTimeNum(int num,int userid){
		// timenum grows by num inside the database, so a stored 120 plus num 30 becomes 150
		// without reading the old value first.
		String modifySQL = "UPDATE valvovik_user SET timenum=timenum+? WHERE userid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, num);
			ps.setInt(2, userid);

			return ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 修改用户的用户组id
	 * @param usergroupid 用户组id
	 * @param userid 用户id
	 */
	public boolean modifyUserGroupId(int usergroupid,int userid) {
		String modifySQL = "UPDATE valvovik_user SET usergroupid=? WHERE userid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, usergroupid);
			ps.setInt(2, userid);

			return ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 修改用户等级
	 * @param rankid 	等级id
	 * @param userid	用户id
	 */
	public boolean modifyRankId(int rankid,int userid){
		String modifySQL = "UPDATE valvovik_user SET rankid=? WHERE userid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, rankid);
			ps.setInt(2, userid);

			return ps.execute();
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
