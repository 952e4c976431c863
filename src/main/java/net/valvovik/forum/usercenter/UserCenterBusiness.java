/*
 * Reads and writes one user's rows in valvovik_user and valvovik_userinfo, and deletes rows from
 * the friend and favorite tables. All of this runs on a connection set through the inherited
 * setConnection before any call. Readers build SQL by appending the int uid and return an empty
 * object or "" when no row is found. Writers bind prepared-statement parameters and return false
 * only when an SQLException is caught and printed. Each method overwrites the inherited st, rs and
 * ps fields, so one instance should serve one call at a time, as the servlet's per-request
 * instance does.
 */
package net.valvovik.forum.usercenter;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.Account;
import net.valvovik.forum.pojo.User;
import net.valvovik.forum.pojo.UserInfo;

/**
 * 这是一个数据库访问对象，所有与用户个人信息的修改都通过这个类来实现
 */
public class UserCenterBusiness extends DataBase {

	// 通过UID获得用户详细信息
	public User getUserDetailByUid(int uid) {
		// The uid is an int, so it appends as digits only; uid 42 gives "...WHERE userid=42".
		String querySQL = new StringBuilder(
				"SELECT email,regip,regdate,postnum,elitenum,credit,loginnum,timenum,loginip,logintime,usergroupid,rankid FROM valvovik_user WHERE userid=")
				.append(uid).toString();
		User userDTO = new User();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			// Only the first row is read. With no row, the User is returned as constructed.
			if (rs.next()) {
				userDTO.setEmail(rs.getString(1));
				userDTO.setRegip(rs.getString(2));
				userDTO.setRegdate(rs.getString(3));
				userDTO.setPostnum(rs.getInt(4));
				userDTO.setElitenum(rs.getInt(5));
				userDTO.setCredit(rs.getInt(6));
				userDTO.setLoginnum(rs.getInt(7));
				userDTO.setTimenum(rs.getInt(8));
				userDTO.setLoginip(rs.getString(9));
				userDTO.setLogintime(rs.getString(10));
				userDTO.setUsergroupid(rs.getInt(11));
				userDTO.setRankid(rs.getInt(12));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			// On failure the partly filled User is still returned, so the caller sees the same
			// result as for a missing row.
			e.printStackTrace();
		}
		return userDTO;
	}

	// 通过UID查询用户信息的详细信息
	public UserInfo getUserInfoDetailByUid(int uid) {
		String querySQL = new StringBuilder(
				"SELECT gender,nickname,headpic,signature,birthday,location,qq,taobao,msn,blog,site FROM valvovik_userinfo WHERE userid=")
				.append(uid).toString();
		// This follows the same pattern as getUserDetailByUid: first row only, with an unfilled
		// object when no row is found.
		UserInfo userinfoDTO = new UserInfo();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if (rs.next()) {
				userinfoDTO.setGender(rs.getString(1));
				userinfoDTO.setNickname(rs.getString(2));
				userinfoDTO.setHeadpic(rs.getString(3));
				userinfoDTO.setSignature(rs.getString(4));
				userinfoDTO.setBirthday(rs.getString(5));
				userinfoDTO.setLocation(rs.getString(6));
				userinfoDTO.setQq(rs.getString(7));
				userinfoDTO.setTaobao(rs.getString(8));
				userinfoDTO.setMsn(rs.getString(9));
				userinfoDTO.setBlog(rs.getString(10));
				userinfoDTO.setSite(rs.getString(11));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return userinfoDTO;
	}

	// 通过UID查询用户帐户的详细信息
	public Account getAccountByUid(int uid) {
		String querySQL = new StringBuilder(
				"SELECT password,email FROM valvovik_user WHERE userid=")
				.append(uid).toString();
		Account accountDTO = new Account();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if (rs.next()) {
				// With no row the password stays null. UserCenterAction relies on that to report
				// flag 0 instead of a wrong password.
				accountDTO.setPassword(rs.getString(1));
				accountDTO.setEmail(rs.getString(2));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return accountDTO;
	}

	// 通过UID查询获取签名详细信息
	public String getSignatureByUid(int uid) {
		String querySQL = new StringBuilder(
				"SELECT signature FROM valvovik_userinfo WHERE userid=").append(
				uid).toString();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if (rs.next()) {
				// A NULL column comes back as null. The "" below is returned only when there is no
				// row or an error occurs.
				String signature = rs.getString(1);
				rs.close();
				st.close();
				return signature;
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 通过UID查询获取头像详细信息
	public String getHeadByUid(int uid) {
		String querySQL = new StringBuilder(
				"SELECT headpic FROM valvovik_userinfo WHERE userid=").append(
				uid).toString();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if (rs.next()) {
				// A NULL headpic is returned as null. Only a missing row or an error gives "".
				String headpic = rs.getString(1);
				rs.close();
				st.close();
				return headpic;
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return "";
	}

	// 更新用户信息
	public boolean updateUserInfo(UserInfo userinfo) {
		// 更新用户信息
		String modifySQL = "UPDATE valvovik_userinfo SET gender=?,nickname=?,birthday=?,location=?,qq=?,taobao=?,msn=?,blog=?,site=? WHERE userid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			// Parameters 1 to 9 follow the SET order, and parameter 10 is the WHERE userid.
			// Headpic and signature are left alone and have their own update methods.
			ps.setString(1, userinfo.getGender());
			ps.setString(2, userinfo.getNickname());
			ps.setString(3, userinfo.getBirthday());
			ps.setString(4, userinfo.getLocation());
			ps.setString(5, userinfo.getQq());
			ps.setString(6, userinfo.getTaobao());
			ps.setString(7, userinfo.getMsn());
			ps.setString(8, userinfo.getBlog());
			ps.setString(9, userinfo.getSite());
			ps.setInt(10, userinfo.getUserid());
			// The result is true even when no row matched; success means only that no SQLException
			// was thrown.
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 更新签名内容
	public boolean updateSignature(String signature, int uid) {
		// 更新用户信息
		String modifySQL = "UPDATE valvovik_userinfo SET signature=? WHERE userid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, signature);
			ps.setInt(2, uid);
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 更新头像内容
	public boolean updateHead(String head, int uid) {
		// 更新用户信息
		String modifySQL = "UPDATE valvovik_userinfo SET headpic=? WHERE userid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, head);
			ps.setInt(2, uid);
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 更新帐户内容
	public boolean updateAccount(Account account) {
		// Both columns are always overwritten, so the caller must pass a complete Account, as the
		// servlet does by preloading it.
		String modifySQL = "UPDATE valvovik_user SET password=?,email=? WHERE userid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, account.getPassword());
			ps.setString(2, account.getEmail());
			// getAccountByUid does not set the uid, so the caller must set it before this call.
			ps.setInt(3, account.getUid());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 通过FID删除好友
	public boolean deleteFriend(String fid) {
		String modifySQL = "DELETE FROM valvovik_friend WHERE id=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			// The fid string is bound as is against the id column; a non-matching fid deletes
			// nothing and still returns true.
			ps.setString(1, fid);
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 通过FID删除收藏夹中的文章
	public boolean deleteFavorite(String fid) {
		String modifySQL = "DELETE FROM valvovik_favorite WHERE id=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, fid);
			// The affected-row count is ignored, so true means only that no SQLException was
			// thrown.
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
}
