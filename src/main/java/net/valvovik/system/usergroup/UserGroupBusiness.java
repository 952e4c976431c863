/*
 * Reads and writes valvovik_usergroup for the group servlet and rebuilds the in-memory group data
 * held by UserGroupCacheData. Every method uses the connection and statement fields inherited from
 * DataBase, so setConnection must be called first, and each method opens and closes its own
 * statement. Write methods signal failure only by returning false after printing the SQLException.
 * refreshUserGroupCache reads every group once and hands each cache setter a newly built
 * collection, so callers run it after a create, update or delete to bring the cache in line with
 * the table.
 */
package net.valvovik.system.usergroup;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.forum.pojo.UserGroupNum;
import net.valvovik.system.pojo.UserGroup;

public class UserGroupBusiness extends DataBase {
	/**
	 * 获取用户组的列表
	 * 
	 * @return 用户组的元素ArrayList，每个元素均为一个UserGroup对象
	 * @see UserGroup
	 */
	public ArrayList<UserGroup> getUserGroupList() {
		// The secondary sort on usergroupid gives groups with the same startcredit a fixed order.
		String querySQL = "SELECT usergroupid,usergroupname,startcredit,type FROM "
				+ "valvovik_usergroup ORDER BY startcredit,usergroupid";
		ArrayList<UserGroup> usergroupList = new ArrayList<UserGroup>();
		UserGroup usergroupDTO = null;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			while (rs.next()) {
				usergroupDTO = new UserGroup();
				usergroupDTO.setUsergroupid(rs.getString(1));
				usergroupDTO.setUsergroupname(rs.getString(2));
				usergroupDTO.setStartcredit(rs.getInt(3));
				usergroupDTO.setType(rs.getInt(4));

				usergroupList.add(usergroupDTO);
			}

			rs.close();
			st.close();

			return usergroupList;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// After an SQLException the list holds whatever rows were read before the failure.
		return usergroupList;
	}

	/**
	 * 根据用户组ID获取用户组
	 * 
	 * @param ugid
	 *            用户组ID，integer
	 * @return ID对应的用户组对象UserGroup
	 */
	public UserGroup getUserGroupByUGid(int ugid) {
		String querySQL = "SELECT usergroupid,usergroupname,visit,viewtopic,viewthread,"
				+ "viewuser,post,reply,startcredit,type FROM "
				+ "valvovik_usergroup WHERE usergroupid=" + ugid;
		UserGroup usergroupDTO = new UserGroup();

		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			// Only the first row is used. If ugid matches nothing, the returned object keeps its
			// constructor values.
			if (rs.next()) {
				usergroupDTO.setUsergroupid(rs.getString(1));
				usergroupDTO.setUsergroupname(rs.getString(2));
				usergroupDTO.setVisit(rs.getString(3));
				usergroupDTO.setViewtopic(rs.getString(4));
				usergroupDTO.setViewthread(rs.getString(5));
				usergroupDTO.setViewuser(rs.getString(6));
				usergroupDTO.setPost(rs.getString(7));
				usergroupDTO.setReply(rs.getString(8));
				usergroupDTO.setStartcredit(rs.getInt(9));
				usergroupDTO.setType(rs.getInt(10));
			}

			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return usergroupDTO;
	}

	/**
	 * 更新用户组
	 * 
	 * @param usergroup
	 *            用户组对象
	 * @return 更新是否成功
	 */
	public boolean modifyUserGroupByUGid(UserGroup usergroup) {
		// type is not in the SET list, so an update never changes a group's type, which
		// refreshUserGroupCache uses to choose entries for the credit list.
		String modifySQL = "UPDATE "
				+ "valvovik_usergroup"
				+ " SET "
				+ "usergroupname=?,visit=?,viewtopic=?,viewthread=?,viewuser=?,post=?,reply=?,startcredit=? WHERE usergroupid=?";

		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, usergroup.getUsergroupname());
			ps.setString(2, usergroup.getVisit());
			ps.setString(3, usergroup.getViewtopic());
			ps.setString(4, usergroup.getViewthread());
			ps.setString(5, usergroup.getViewuser());
			ps.setString(6, usergroup.getPost());
			ps.setString(7, usergroup.getReply());
			ps.setInt(8, usergroup.getStartcredit());
			ps.setString(9, usergroup.getUsergroupid());

			ps.execute();
			ps.close();

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 根据用户组对象创建用户组
	 * 
	 * @param usergroup
	 *            用户组对象
	 * @return 创建是否成功
	 */
	public boolean createUserGroup(UserGroup usergroup) {
		// The id column is left out, so the database assigns the new group's id.
		String createSQL = "INSERT INTO valvovik_usergroup ("
				+ "usergroupname,visit,viewtopic,viewthread,viewuser,post,reply,startcredit,type)"
				+ " VALUES (?,?,?,?,?,?,?,?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, usergroup.getUsergroupname());
			ps.setString(2, usergroup.getVisit());
			ps.setString(3, usergroup.getViewtopic());
			ps.setString(4, usergroup.getViewthread());
			ps.setString(5, usergroup.getViewuser());
			ps.setString(6, usergroup.getPost());
			ps.setString(7, usergroup.getReply());
			ps.setInt(8, usergroup.getStartcredit());
			// Every group created here gets type "2", the value refreshUserGroupCache tests for
			// before adding a group to the credit list. It is bound as a string, and the database
			// converts it to the column's type.
			ps.setString(9, "2");
			ps.execute();
			ps.close();

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 根据用户组ID删除用户组
	 * 
	 * @param ugid
	 *            用户组ID，string
	 * @return 删除是否成功
	 */
	public boolean deleteUserGroupByUGid(String ugid) {
		String deleteSQL = "DELETE FROM valvovik_usergroup"
				+ " WHERE usergroupid=?";

		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, ugid);
			// Returns true even when no row had this id; it returns false only on SQLException.
			ps.executeUpdate();
			ps.close();

			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 刷新用户组缓存，UserGroupCacheData.java
	 * 
	 * @see UserGroupCacheData
	 */
	public void refreshUserGroupCache() {
		// Descending order means creditList is built from the highest startcredit down. For
		// example, groups with 500, 100 and 0 are added in that order.
		String usergroupSQL = "SELECT usergroupid,usergroupname,visit,viewtopic,viewthread,"
				+ "viewuser,post,reply,startcredit,type FROM "
				+ "valvovik_usergroup ORDER BY startcredit DESC";
		// New maps keyed by the integer group id are built on every call, so a group deleted since
		// the last refresh is absent once these are handed to the cache.
		HashMap<Integer, String> nameHashMap = new HashMap<Integer, String>();
		HashMap<Integer, Integer> visitHashMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> viewtopicHashMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> viewthreadHashMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> viewuserHashMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> postHashMap = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> replyHashMap = new HashMap<Integer, Integer>();
		ArrayList<UserGroupNum> creditList = new ArrayList<UserGroupNum>();

		try {
			st = conn.createStatement();
			rs = st.executeQuery(usergroupSQL);

			while (rs.next()) {
				// Columns 3 to 8 are read with getInt, while getUserGroupByUGid reads them as
				// strings. A value that cannot convert raises SQLException and stops the refresh
				// before any cache setter runs.
				int usergroupid = rs.getInt(1);
				nameHashMap.put(usergroupid, rs.getString(2));
				visitHashMap.put(usergroupid, rs.getInt(3));
				viewtopicHashMap.put(usergroupid, rs.getInt(4));
				viewthreadHashMap.put(usergroupid, rs.getInt(5));
				viewuserHashMap.put(usergroupid, rs.getInt(6));
				postHashMap.put(usergroupid, rs.getInt(7));
				replyHashMap.put(usergroupid, rs.getInt(8));

				// 判断是否为自定义用户组
				if (rs.getInt(10) == 2) {
					// Only type-2 rows, the type createUserGroup writes, go into the credit list,
					// each with its id and startcredit. Groups of every type still appear in all
					// the maps.
					UserGroupNum credit = new UserGroupNum();
					credit.setUsergroupid(usergroupid);
					credit.setStartcredit(rs.getInt(9));
					creditList.add(credit);
				}
			}
			rs.close();
			st.close();

			// 更新用户组缓存
			UserGroupCacheData.setNameHashMap(nameHashMap);
			// The setters run only after the query and the loop have finished, so a failure
			// part-way through leaves the previous cache in place rather than half of it replaced.
			UserGroupCacheData.setCreditList(creditList);
			UserGroupCacheData.setPostHashMap(postHashMap);
			UserGroupCacheData.setReplyHashMap(replyHashMap);
			UserGroupCacheData.setViewThreadHashMap(viewthreadHashMap);
			UserGroupCacheData.setViewTopicHashMap(viewtopicHashMap);
			UserGroupCacheData.setViewUserHashMap(viewuserHashMap);
			UserGroupCacheData.setVisitHashMap(visitHashMap);
		} catch (SQLException e) {
			// The error is only printed, and callers get no sign that the cache was not refreshed.
			e.printStackTrace();
		}

	}
}
