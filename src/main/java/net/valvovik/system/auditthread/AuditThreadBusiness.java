/*
 * Works on threads pending moderation. getAuditThreadList selects threads whose auditstatus is
 * '0', joined with their topic names. auditThread sets one thread's status to '1', which takes it
 * out of that list. Both methods use the inherited connection and statement fields.
 */
package net.valvovik.system.auditthread;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.AuditThread;

/**
 * 帖子审核 Data Access Object
 * Description: 针对helloer_thread表中需要审核的帖子进行处理
 */

public class AuditThreadBusiness extends DataBase
{
	/**
	 * 获取需要审核的帖子列表
	 * @return auditthreadList 存储帖子信息的集合
	 */
	public ArrayList<AuditThread> getAuditThreadList()
	{
		// The join in the WHERE clause drops any thread whose topicid has no topic row. With no
		// ORDER BY, the database decides the row order.
		String querySQL = "SELECT topic.topicname,thread.threadid,thread.username,thread.posttime FROM valvovik_thread thread,valvovik_topic topic WHERE thread.topicid = topic.topicid AND thread.auditstatus='0'";
		ArrayList<AuditThread> auditthreadList = new ArrayList<AuditThread>();
		
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			
			while (rs.next())
			{
				AuditThread auditthreadDTO = new AuditThread();
				auditthreadDTO.setTopicname(rs.getString(1));
				auditthreadDTO.setThreadid(rs.getString(2));
				auditthreadDTO.setUsername(rs.getString(3));
				// Read as a Timestamp so the time of day is kept.
				auditthreadDTO.setPosttime(rs.getTimestamp(4));
				
				auditthreadList.add(auditthreadDTO);
			}
			
			rs.close();
			st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return auditthreadList;
	}
	
	/**
	 * 帖子审核处理
	 * @param tid 帖子标识
	 * @return boolean属性，true表示处理成功，false表示处理失败
	 */
	public boolean auditThread(String tid)
	{
		// Status is stored and compared as the strings '0' and '1', not as numbers.
		String modifySQL = "UPDATE valvovik_thread SET auditstatus = '1' WHERE threadid=?";
		
		try
		{
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, tid);
			ps.executeUpdate();
			ps.close();
			
			// The affected-row count is ignored, so an unknown tid still returns true.
			return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
