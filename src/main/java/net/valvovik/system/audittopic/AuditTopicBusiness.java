/*
 * Reads topics whose auditstatus is '0' and sets one topic's auditstatus to '1', so an audited
 * topic drops out of the next list. Both methods use the connection, statement and result set
 * fields inherited from DataBase.
 */
package net.valvovik.system.audittopic;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.AuditTopic;

/**
 * 主题管理Business层
 */
public class AuditTopicBusiness extends DataBase {
	/**
	 * 获取主题审核列表
	 */
	public ArrayList<AuditTopic> getAuditTopicList(){
		// Columns are read by position below, so their order here must match the setters.
		String querySQL = "SELECT topicid,forumid,topicname,typeid,username,posttime FROM valvovik_topic WHERE auditstatus = '0'";
		ArrayList<AuditTopic> audittopicList = new ArrayList<AuditTopic>();
		try {
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			while(rs.next()){
				AuditTopic audittopicDTO = new AuditTopic();  
				
				audittopicDTO.setTopicid(rs.getString(1));
				audittopicDTO.setForumid(rs.getInt(2));
				audittopicDTO.setTopicname(rs.getString(3));
				audittopicDTO.setTypeid(rs.getInt(4));
				audittopicDTO.setUsername(rs.getString(5));
				audittopicDTO.setPosttime(rs.getTimestamp(6));
				
				audittopicList.add(audittopicDTO);
			}
			rs.close();
			st.close();
			return audittopicList;
		}catch(SQLException e){
			// On SQLException the rows gathered so far are still returned.
			e.printStackTrace();
		}
		return audittopicList;
	}

	/**
	 * 审核主题
	 */
	public boolean auditTopic(String tid){
		String modifySQL = "UPDATE valvovik_topic SET auditstatus = '1' WHERE topicid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, tid);
			// True means the update ran without SQLException; a tid matching no row still returns
			// true.
			ps.executeUpdate();
			ps.close();
			return true;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return false;
	}
}
