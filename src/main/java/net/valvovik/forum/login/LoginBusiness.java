/*
 * Looks up forum users in the valvovik_user table and records their logins. Login matches by
 * username and autoLogin by user ID. Both pass a query to check, which writes any matching row
 * back into the caller's LoginData and sets its flag, so the result comes back in that object
 * rather than as a return value. updateUser then sets the login time and IP and raises the login
 * count for a known user ID. Every query runs on conn and on the ps and rs fields, which come from
 * DataBase rather than from this class.
 */
package net.valvovik.forum.login;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.LoginData;

public class LoginBusiness extends DataBase {
	/**
	 * 用户名和密码登录，成功则填入用户信息
	 * @param login 用户名及加密后的密码
	 */
	public void Login(LoginData login) {
		// The password is matched by plain equality with the stored column, so the caller must
		// pass it in the same form the table stores.
		String querySql = "SELECT userid,username,usergroupid FROM valvovik_user WHERE username=? AND password=?";
		check(querySql, login.getUsername(), login);
	}

	/**
	 * 用Cookie中的用户ID和加密后的密码自动登录
	 * @param login 用户ID及加密后的密码
	 */
	public void autoLogin(LoginData login) {
		String querySql = "SELECT userid,username,usergroupid FROM valvovik_user WHERE userid=? AND password=?";
		// The numeric ID is bound as a string, so user 42 is sent as "42".
		check(querySql, String.valueOf(login.getUserid()), login);
	}

	/**
	 * key fills the first placeholder and the LoginData password fills the second. Only the first
	 * returned row is read. With no row, login is left as it was, so a fresh object keeps flag
	 * false.
	 */
	private void check(String querySql, String key, LoginData login) {
		try {
			ps = conn.prepareStatement(querySql);
			ps.setString(1, key);
			ps.setString(2, login.getPassword());
			rs = ps.executeQuery();
			if (rs.next()) {
				login.setUserid(rs.getInt(1));
				login.setUsername(rs.getString(2));
				login.setUsergroupid(rs.getInt(3));
				login.setFlag(true);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			// The error is printed and swallowed, and login stays as it was, so callers cannot
			// tell it apart from a login that did not match.
			e.printStackTrace();
		}
	}

	/**
	 * 更新用户的最后登录时间、最后登录IP及登录次数
	 * @param logintime 登录时间
	 * @param loginip 登录IP
	 * @param uid 用户ID
	 */
	public boolean updateUser(String logintime, String loginip, int uid) {
		// loginnum is incremented inside the statement itself, so no earlier read of the count is
		// needed; a count of 7 becomes 8.
		String modifySQL = "UPDATE valvovik_user SET logintime=?,loginip=?,loginnum=loginnum+1 WHERE userid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, logintime);
			ps.setString(2, loginip);
			ps.setInt(3, uid);

			// Returns true when at least one row has this userid. An unknown uid updates 0 rows
			// and gives false, and an SQL error also gives false.
			return ps.executeUpdate() > 0;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
