/*
 * Checks a username and an already-encoded password against valvovik_user. It uses the conn, ps
 * and rs fields inherited from DataBase and returns true when at least one row matches.
 */
package net.valvovik.system.systemlogin;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;

public class SystemLoginBusiness extends DataBase {
	/**
	 * 验证管理员的密码
	 * @param uname 用户名
	 * @param password 加密后的密码
	 */
	public boolean SystemLogin(String uname, String password) {
		String querySql = "SELECT userid FROM valvovik_user WHERE username=? AND password=?";

		try {
			// Both values are bound as statement parameters rather than concatenated into the SQL
			// text.
			ps = conn.prepareStatement(querySql);
			ps.setString(1, uname);
			ps.setString(2, password);
			rs = ps.executeQuery();
			// Only the presence of a first row matters, so several matching rows still give true.
			// Any SQLException is printed and reported as false, the same result as no match.
			boolean flag = rs.next();
			rs.close();
			ps.close();
			return flag;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
