/*
 * Runs the user-table SQL for registration on the connection and the ps/rs fields inherited from
 * DataBase. Two lookups report whether a name or email is still free, and an insert also records
 * the new user in the forum stats row. Every method catches SQLException, prints it and returns
 * false.
 */
package net.valvovik.forum.register;

import java.sql.SQLException;
import java.sql.Statement;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.Register;

public class RegisterBusiness extends DataBase {
	/**
	 * Three statements run in order. First the user insert, whose generated key is written into
	 * reg.userid; then a userinfo row keyed by that id; then the stats row with id 1, whose
	 * usernum grows by one and which records the newest name and id. The registration IP and date
	 * also fill loginip and logintime.
	 */
	public boolean registerUser(Register reg) {
		String insertuserSql = "INSERT INTO valvovik_user (username,password,email,regip,regdate,loginip,logintime,usergroupid,admingroupid,rankid) VALUES (?,?,?,?,?,?,?,?,?,?)";
		String insertuserinfoSql = "INSERT INTO valvovik_userinfo (userid) VALUES (?)";
		String updateforumstatSQL = "UPDATE valvovik_forumstat SET usernum=usernum+1,username=?,userid=? WHERE id=1";

		try {
			ps = conn.prepareStatement(insertuserSql, Statement.RETURN_GENERATED_KEYS);
			ps.setString(1, reg.getUsername());
			ps.setString(2, reg.getPassword());
			ps.setString(3, reg.getEmail());
			ps.setString(4, reg.getRegip());
			ps.setString(5, reg.getRegdate().toLocaleString());
			ps.setString(6, reg.getRegip());
			ps.setString(7, reg.getRegdate().toLocaleString());
			ps.setInt(8, reg.getUsergroupid());
			ps.setInt(9, reg.getAdmingroupid());
			ps.setInt(10, reg.getRankid());
			ps.executeUpdate();

			rs = ps.getGeneratedKeys();
			if (rs.next()) {
				reg.setUserid(rs.getInt(1));
			}

			ps.clearParameters();
			ps.close();
			ps = conn.prepareStatement(insertuserinfoSql);
			ps.setInt(1, reg.getUserid());
			ps.executeUpdate();

			ps.clearParameters();
			ps.close();
			ps = conn.prepareStatement(updateforumstatSQL);
			ps.setString(1, reg.getUsername());
			ps.setInt(2, reg.getUserid());
			ps.executeUpdate();

			rs.close();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true only when no user has this name; a match or a database error both give false.
	 */
	public boolean checkUserName(String username) {
		String checkusernameSql = "SELECT userid FROM valvovik_user WHERE username=?";

		try {
			ps = conn.prepareStatement(checkusernameSql);
			ps.setString(1, username);
			rs = ps.executeQuery();
			if (rs.next()) {
				rs.close();
				ps.close();
				return false;
			}

			rs.close();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Same rule as checkUserName, applied to the email column.
	 */
	public boolean checkEmail(String email) {
		String checkemailSql = "SELECT userid FROM valvovik_user WHERE email=?";

		try {
			ps = conn.prepareStatement(checkemailSql);
			ps.setString(1, email);
			rs = ps.executeQuery();
			if (rs.next()) {
				rs.close();
				ps.close();
				return false;
			}

			rs.close();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
