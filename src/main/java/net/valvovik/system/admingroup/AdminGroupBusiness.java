/*
 * Data access for valvovik_admingroup. It lists the id and name of every group ordered by id,
 * loads one full row by id, and updates the fourteen editable columns by id. All calls share the
 * inherited conn, st, rs and ps fields. So one instance serves one call at a time, and its
 * connection must be set first.
 */
package net.valvovik.system.admingroup;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.AdminGroup;

/**
 * 管理组 Data Access Object
 * Description: 针对helloer_admingroup表的操作
 */

public class AdminGroupBusiness extends DataBase
{
	/**
	 * 获取管理组集合
	 * @return admingroupList 存储管理组信息的集合
	 */
	public ArrayList<AdminGroup> getAdminGroupList()
	{
		String admingroupSQL = "SELECT admingroupid,admingroupname FROM valvovik_admingroup ORDER BY admingroupid";
		// The list stays empty when there are no rows or when a SQL error occurs.
		ArrayList<AdminGroup> admingroupList = new ArrayList<AdminGroup>();

		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(admingroupSQL);

			while (rs.next())
			{
				// Only the id and name are filled, so list entries carry no permission values.
				AdminGroup admingroupDTO = new AdminGroup();
				admingroupDTO.setAdmingroupid(rs.getString(1));
				admingroupDTO.setAdmingroupname(rs.getString(2));
				admingroupList.add(admingroupDTO);
			}

			rs.close();
			st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}

		return admingroupList;
	}
	
	/**
	 * 获取指定管理组的信息
	 * @param agid 指定的管理组标识
	 * @return 指定管理组的信息
	 */
	public AdminGroup getAdminGroupByAGid(String agid)
	{
		// SELECT * is read by position 1 to 15, so the table's column order must match the setter
		// order below. Adding or reordering columns would shift every value after that point.
		String admingroupSQL = "SELECT * FROM valvovik_admingroup WHERE admingroupid=?";
		// This object is returned even when no row matches, holding AdminGroup's defaults.
		AdminGroup admingroupDTO = new AdminGroup();
		
		try
		{
			ps = conn.prepareStatement(admingroupSQL);
			ps.setString(1, agid);
			rs = ps.executeQuery();
			
			if (rs.next())
			{
				admingroupDTO.setAdmingroupid(rs.getString(1));
				admingroupDTO.setAdmingroupname(rs.getString(2));
				admingroupDTO.setToptype(rs.getString(3));
				admingroupDTO.setElitetype(rs.getString(4));
				admingroupDTO.setHighlight(rs.getString(5));
				admingroupDTO.setMovetopic(rs.getString(6));
				admingroupDTO.setLocktopic(rs.getString(7));
				admingroupDTO.setDeltopic(rs.getString(8));
				admingroupDTO.setScore(rs.getString(9));
				admingroupDTO.setDelthread(rs.getString(10));
				admingroupDTO.setShieldthread(rs.getString(11));
				admingroupDTO.setViewip(rs.getString(12));
				admingroupDTO.setBanip(rs.getString(13));
				admingroupDTO.setBanuser(rs.getString(14));
				admingroupDTO.setEdituser(rs.getString(15));
			}
			
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return admingroupDTO;
	}
	
	/**
	 * 管理组信息更改
	 * @param admingroupDTO
	 * @return boolean属性，true表示更改成功，false表示更改失败
	 */
	public boolean modifyAdminGroupByAGid(AdminGroup admingroupDTO)
	{
		String modifySQL = "UPDATE valvovik_admingroup SET admingroupname=?,toptype=?,elitetype=?,highlight=?,movetopic=?,locktopic=?,deltopic=?,score=?,delthread=?,shieldthread=?,viewip=?,banip=?,banuser=?,edituser=? WHERE admingroupid=?";
		
		try
		{
			ps = conn.prepareStatement(modifySQL);
			// Indexes 1 to 14 follow the SET clause order; the id is bound last, at index 15, for
			// the WHERE clause.
			ps.setString(1, admingroupDTO.getAdmingroupname());
			ps.setString(2, admingroupDTO.getToptype());
			ps.setString(3, admingroupDTO.getElitetype());
			ps.setString(4, admingroupDTO.getHighlight());
			ps.setString(5, admingroupDTO.getMovetopic());
			ps.setString(6, admingroupDTO.getLocktopic());
			ps.setString(7, admingroupDTO.getDeltopic());
			ps.setString(8, admingroupDTO.getScore());
			ps.setString(9, admingroupDTO.getDelthread());
			ps.setString(10, admingroupDTO.getShieldthread());
			ps.setString(11, admingroupDTO.getViewip());
			ps.setString(12, admingroupDTO.getBanip());
			ps.setString(13, admingroupDTO.getBanuser());
			ps.setString(14, admingroupDTO.getEdituser());
			ps.setString(15, admingroupDTO.getAdmingroupid());
			// An unknown admingroupid updates 0 rows, so the result is false.
			boolean flag = ps.executeUpdate() > 0;
			ps.close();

			return flag;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
