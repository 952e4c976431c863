/*
 * Reads and updates the topic display columns of the configuration row with id 1. It uses the
 * conn, st, rs and ps fields that come from DataBase, which need a connection set first.
 */
package net.valvovik.system.topicshow;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.TopicShow;

/**
 * 论坛主题显示设置操作类
 */

public class TopicShowBusiness extends DataBase {
	/**
	 * 获取主题显示信息
	 * @return
	 */
	public TopicShow getTopicShowDetail(){
		String querySQL = "SELECT pertopicnum,hotnum,fasttopic,defaultfield," +
				"defaultmode FROM valvovik_config WHERE id=1";
		TopicShow topicshowDTO = new TopicShow();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			// If there is no row with id 1, an empty TopicShow is returned instead of null.
			if(rs.next()){
				topicshowDTO.setPertopicnum(rs.getInt(1));
				topicshowDTO.setHotnum(rs.getInt(2));
				topicshowDTO.setFasttopic(rs.getString(3));
				topicshowDTO.setDefaultfield(rs.getString(4));
				topicshowDTO.setDefaultmode(rs.getString(5));
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			// On an SQLException the error is printed and whatever fields were already set are
			// returned.
			e.printStackTrace();
		}
		
		return topicshowDTO;
	}
	
	/**
	 * 更新主题显示信息
	 * @param topicshowDTO 主题显示信息
	 * @return 是否更新成功
	 */
	public boolean modifyTopicShow(TopicShow topicshowDTO){
		String modifySQL = "UPDATE valvovik_config SET pertopicnum=?,hotnum=?," +
				"fasttopic=?,defaultfield=?,defaultmode=? WHERE id=1";
			
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, topicshowDTO.getPertopicnum());
			ps.setInt(2, topicshowDTO.getHotnum());
			ps.setString(3, topicshowDTO.getFasttopic());
			ps.setString(4, topicshowDTO.getDefaultfield());
			ps.setString(5, topicshowDTO.getDefaultmode());
			ps.execute();
		
			// This returns true whenever execute throws nothing, including when no row has id 1.
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
				
		return false;
	}
}
