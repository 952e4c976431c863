/*
 * Loads one user's account and profile data by joining valvovik_user and valvovik_userinfo on
 * userid, and copies each column by position into a User. It uses the conn, ps and rs fields
 * inherited from DataBase.
 */
package net.valvovik.forum.user;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.User;

public class UserBusiness extends DataBase {

	// 根据UID获得用户信息
	public User getUserByUid(String uid) {
		// The join returns a row only when the id exists in both tables. The select order fixes
		// indexes 1 to 23 below, so moving a column means renumbering the getters.
		String querySQL = "SELECT u.userid,username,email,regip,regdate,postnum,elitenum,credit,loginnum,timenum,loginip,logintime,usergroupid,rankid,gender,nickname,birthday,location,qq,taobao,msn,blog,site FROM valvovik_user u,valvovik_userinfo ui WHERE u.userid=ui.userid AND u.userid=?";
		// Created before querying, so an unknown uid or an SQLException returns an empty User, not
		// null.
		User userDTO = new User();
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, uid);
			rs = ps.executeQuery();
			// Only the first matching row is copied.
			if (rs.next()) {
				userDTO.setUserid(rs.getInt(1));
				userDTO.setUsername(rs.getString(2));
				userDTO.setEmail(rs.getString(3));
				userDTO.setRegip(rs.getString(4));
				userDTO.setRegdate(rs.getString(5));
				userDTO.setPostnum(rs.getInt(6));
				userDTO.setElitenum(rs.getInt(7));
				userDTO.setCredit(rs.getInt(8));
				userDTO.setLoginnum(rs.getInt(9));
				userDTO.setTimenum(rs.getInt(10));
				userDTO.setLoginip(rs.getString(11));
				userDTO.setLogintime(rs.getString(12));
				userDTO.setUsergroupid(rs.getInt(13));
				userDTO.setRankid(rs.getInt(14));
				userDTO.setGender(rs.getInt(15));
				userDTO.setNickname(rs.getString(16));
				userDTO.setBirthday(rs.getString(17));
				userDTO.setLocation(rs.getString(18));
				userDTO.setQq(rs.getString(19));
				userDTO.setTaobao(rs.getString(20));
				userDTO.setMsn(rs.getString(21));
				userDTO.setBlog(rs.getString(22));
				userDTO.setSite(rs.getString(23));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return userDTO;
	}

}
