/*
 * Runs the SQL behind user administration against valvovik_user and valvovik_usergroup. It uses
 * the connection, statement and result-set fields inherited from DataBase, so the caller calls
 * setConnection before any method here. Each method prepares and closes its own statement. An
 * SQLException is printed and turned into false, a User with no row copied into it, or a list
 * holding the rows read so far; it is never thrown.
 */
package net.valvovik.system.user;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.User;
import net.valvovik.system.pojo.UserGroup;

public class UserBusiness extends DataBase {
	/**
	 * True as soon as one row has this name. A query error also returns false, so the servlet
	 * reports errors the same way as an unknown user.
	 */
	public boolean checkUserName(String username) {
		String checkusernameSql = "SELECT userid FROM valvovik_user"
				+ " WHERE username=?";
		try {
			ps = conn.prepareStatement(checkusernameSql);
			ps.setString(1, username);
			rs = ps.executeQuery();

			if (rs.next()) {
				rs.close();
				ps.close();
				return true;
			}
			rs.close();
			ps.close();

			return false;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Copies the first matching row into a new User. With no match or an error, the User keeps
	 * whatever values its constructor gives it.
	 */
	public User getUserDetailByUname(String uname) {
		String querySQL = "SELECT userid,username,password,postnum,credit,usergroupid FROM "
				+ "valvovik_user WHERE username=?";
		User userDTO = new User();

		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, uname);
			rs = ps.executeQuery();

			if (rs.next()) {
				userDTO.setUserid(rs.getString(1));
				userDTO.setUsername(rs.getString(2));
				userDTO.setPassword(rs.getString(3));
				userDTO.setPostnum(rs.getInt(4));
				userDTO.setCredit(rs.getInt(5));
				userDTO.setUsergroupid(rs.getString(6));
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return userDTO;
	}

	/**
	 * Returns true whenever the DELETE runs, even if no row had this userid; it returns false only
	 * on SQLException.
	 */
	public boolean deleteUserByUid(String uid) {
		String deleteSQL = "DELETE FROM valvovik_user WHERE userid=?";

		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, uid);
			ps.executeUpdate();
			ps.close();

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * All five columns are overwritten, so the caller must fill in every field. The password is
	 * stored exactly as given, and no hashing happens here.
	 */
	public boolean modifyUserByUserObject(User userDTO) {
		String modifySQL = "UPDATE valvovik_user SET "
				+ "password=?,postnum=?,credit=?,usergroupid=?,admingroupid=? WHERE userid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, userDTO.getPassword());
			ps.setInt(2, userDTO.getPostnum());
			ps.setInt(3, userDTO.getCredit());
			ps.setString(4, userDTO.getUsergroupid());
			ps.setString(5, userDTO.getAdmingroupid());
			ps.setString(6, userDTO.getUserid());

			ps.execute();
			ps.close();

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads only the id and name of every group. There is no ORDER BY, so the order is whatever
	 * the database returns.
	 */
	public ArrayList<UserGroup> getUserGroupList() {
		String querySQL = "SELECT usergroupid,usergroupname FROM "
				+ "valvovik_usergroup";
		ArrayList<UserGroup> usergroupList = new ArrayList<UserGroup>();
		UserGroup usergroupDTO = null;

		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			while (rs.next()) {
				usergroupDTO = new UserGroup();
				usergroupDTO.setUsergroupid(rs.getString(1));
				usergroupDTO.setUsergroupname(rs.getString(2));

				usergroupList.add(usergroupDTO);
			}

			rs.close();
			st.close();

			return usergroupList;
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return usergroupList;
	}
}
