/*
 * Reads and updates the thread display columns of the configuration row with id 1. It uses the
 * conn, st, rs and ps fields that come from DataBase, so setConnection must be called before
 * either method.
 */
package net.valvovik.system.threadshow;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.ThreadShow;

public class ThreadShowBusiness extends DataBase {
	/**
	 * 获取帖子显示设置信息
	 * @return
	 */
	public ThreadShow getThreadShowDetail(){
		String querySQL = "SELECT perthreadnum,fastreply,threadunit FROM valvovik_config WHERE id=1";
		ThreadShow threadshowDTO = new ThreadShow();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			// If there is no row with id 1, the method returns an empty ThreadShow instead of
			// null.
			if(rs.next()){
				threadshowDTO.setPerthreadnum(rs.getInt(1));
				threadshowDTO.setFastreply(rs.getString(2));
				threadshowDTO.setThreadunit(rs.getString(3));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return threadshowDTO;
	}
	
	/**
	 * 更新帖子显示设置信息
	 * @param threadshowDTO 帖子显示设置信息
	 * @return 是否更新成功
	 */
	public boolean modifyThreadShow(ThreadShow threadshowDTO){
		String modifySQL = "UPDATE valvovik_config SET perthreadnum=?,fastreply=?," +
				"threadunit=? WHERE id=1";
			
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, threadshowDTO.getPerthreadnum());
			ps.setString(2, threadshowDTO.getFastreply());
			ps.setString(3, threadshowDTO.getThreadunit());
			ps.execute();
		
			// true means only that execute threw no SQLException. An update that matches no row
			// also returns true.
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}		
		return false;
	}
}
