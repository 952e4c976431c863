/*
 * Records a reply by running five statements in order on the connection set through the inherited
 * DataBase: insert the thread row, then update the forum's counters and last-post fields, the
 * topic's reply count and last replier, the forumstat row with id 1, and the user's post count and
 * credit. It returns true only when all five run without SQLException; no commit or rollback is
 * issued here.
 */
package net.valvovik.forum.publish;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.PublishThread;

public class PublishThreadBusiness extends DataBase
{
	/**
	 * 发表回复到THREAD表并更新FORUM、FORUMSTAT、USER表
	 * @param thread 回复THREAD表
	 * @param topicname
	 * @param forumid
	 * @param credit 发表回复获得金币
	 * @return 更新THREAD表等操作是否成功
	 */
	public boolean publishThread(PublishThread thread, String topicname, int forumid, int credit)
	{
		// 在THREAD表中增加一条数据
		String insertthreadSQL = "INSERT INTO valvovik_thread(topicid,userid,username,posttime,content,postip,auditstatus) values(?,?,?,?,?,?,?)";
		// 更新FORUM表
		String updateforumSQL = "UPDATE valvovik_forum SET postnum=postnum+1,todaynum=todaynum+1,topicname=?,topicid=?,username=?,userid=?,posttime=? WHERE forumid=?";
		// 更新TOPIC表
		String updatetopicSQL = "UPDATE valvovik_topic SET replynum=replynum+1,replyname=?,replytime=? WHERE topicid=?";
		// 更新FORUMSTAT表
		String updateforumstatSQL = "UPDATE valvovik_forumstat SET postnum=postnum+1,todaynum=todaynum+1 WHERE id=1";
		// 更新USER表
		String updateuserSQL = "UPDATE valvovik_user SET postnum=postnum+1,credit=credit+? WHERE userid=?";
		
		try
		{
			ps = conn.prepareStatement(insertthreadSQL);
			ps.setInt(1, thread.getTopicid());
			ps.setInt(2, thread.getUserid());
			ps.setString(3, thread.getUsername());
			// Dates are bound as Date.toLocaleString text, so the stored format depends on the
			// JVM's default locale.
			ps.setString(4, thread.getPosttime().toLocaleString());
			ps.setString(5, thread.getContent());
			ps.setString(6, thread.getPostip());
			ps.setString(7, thread.getAuditstatus());
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			// topicname becomes the forum's latest topic title, stored with this reply's topic id,
			// author and time.
			ps = conn.prepareStatement(updateforumSQL);
			ps.setString(1, topicname);
			ps.setInt(2, thread.getTopicid());
			ps.setString(3, thread.getUsername());
			ps.setInt(4, thread.getUserid());
			ps.setString(5, thread.getPosttime().toLocaleString());
			ps.setInt(6, forumid);
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			ps = conn.prepareStatement(updatetopicSQL);
			ps.setString(1, thread.getUsername());
			ps.setString(2, thread.getPosttime().toLocaleString());
			ps.setInt(3, thread.getTopicid());
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			ps = conn.prepareStatement(updateforumstatSQL);
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			// For example credit 2 raises this user's credit by 2 and postnum by 1.
			ps = conn.prepareStatement(updateuserSQL);
			ps.setInt(1, credit);
			ps.setInt(2, thread.getUserid());
			ps.executeUpdate();
			
			ps.close();
			return true;
		}
		catch (SQLException e)
		{
			// Any failure returns false after printing the trace; statements that already ran are
			// not undone by this method.
			e.printStackTrace();

			return false;
		}
	}
}
