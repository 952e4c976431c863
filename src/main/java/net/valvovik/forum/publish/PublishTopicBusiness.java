/*
 * Creates a topic by inserting its row, reading back the generated topicid, and inserting the
 * opening post into the thread table under that id. It then updates the forum row's three counters
 * and last-post fields, the forumstat row with id 1, and the author's post count and credit, all
 * on the connection set through the inherited DataBase. It returns true only when every statement
 * completes; a SQLException prints its trace and yields false without undoing earlier statements
 * here.
 */
package net.valvovik.forum.publish;

import java.sql.SQLException;
import java.sql.Statement;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.PublishThread;
import net.valvovik.forum.pojo.PublishTopic;

public class PublishTopicBusiness extends DataBase
{
	/**
	 * 发表主题到TOPIC表并更新FORUM、FORUMSTAT、USER表，且将主题发表信息同时存储一份到THREAD表
	 * @param topic 新发表主题实体类
	 * @param thread 主题内容实体类
	 * @param credit 发表主题获得金币
	 * @return 更新TOPIC等表是否成功
	 */
	public boolean publishTopic(PublishTopic topic, PublishThread thread, int credit)
	{
		// 在TOPIC表中增加一条数据
		String inserttopicSQL = "INSERT INTO valvovik_topic(forumid,topicname,typeid,username,userid,posttime,replyname,replytime,auditstatus) values(?,?,?,?,?,?,?,?,?)";
		// 在THREAD表中增加一条数据
		String insertthreadSQL = "INSERT INTO valvovik_thread(topicid,userid,username,posttime,content,postip,auditstatus) values(?,?,?,?,?,?,?)";
		// 更新FORUM表
		String updateforumSQL = "UPDATE valvovik_forum SET topicnum=topicnum+1,postnum=postnum+1,todaynum=todaynum+1,topicname=?,topicid=?,username=?,userid=?,posttime=? WHERE forumid=?";
		// 更新FORUMSTAT表
		String updateforumstatSQL = "UPDATE valvovik_forumstat SET topicnum=topicnum+1,postnum=postnum+1,todaynum=todaynum+1 WHERE id=1";
		// 更新USER表
		String updateuserSQL = "UPDATE valvovik_user SET postnum=postnum+1,credit=credit+? WHERE userid=?";
		
		try
		{
			// 取回新插入主题的TOPICID主键值
			ps = conn.prepareStatement(inserttopicSQL, Statement.RETURN_GENERATED_KEYS);
			ps.setInt(1, topic.getForumid());
			ps.setString(2, topic.getTopicname());
			ps.setString(3, topic.getTypeid());
			ps.setString(4, topic.getUsername());
			ps.setInt(5, topic.getUserid());
			// posttime and replytime are both bound as toLocaleString text, whose format follows
			// the JVM's default locale.
			ps.setString(6, topic.getPosttime().toLocaleString());
			ps.setString(7, topic.getReplyname());
			ps.setString(8, topic.getReplytime().toLocaleString());
			ps.setString(9, topic.getAuditstatus());
			ps.executeUpdate();
			rs = ps.getGeneratedKeys();
			// If the driver returns no key, topic keeps whatever topicid it held, and the thread
			// row below is linked to that value.
			if(rs.next())
			{
				// Writing the key into the caller's object is how PublishAction learns the new
				// topic's id for its cache and prompt page.
				topic.setTopicid(rs.getInt(1));
			}
			rs.close();
			ps.clearParameters();
			ps.close();
			
			ps = conn.prepareStatement(insertthreadSQL);
			// Must follow the topic insert, since the thread row needs the generated id.
			ps.setInt(1, topic.getTopicid());
			ps.setInt(2, thread.getUserid());
			ps.setString(3, thread.getUsername());
			ps.setString(4, thread.getPosttime().toLocaleString());
			ps.setString(5, thread.getContent());
			ps.setString(6, thread.getPostip());
			ps.setString(7, thread.getAuditstatus());
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			// Unlike a reply, this update also increments the forum's topicnum.
			ps = conn.prepareStatement(updateforumSQL);
			ps.setString(1, topic.getTopicname());
			ps.setInt(2, topic.getTopicid());
			ps.setString(3, topic.getUsername());
			ps.setInt(4, topic.getUserid());
			ps.setString(5, topic.getPosttime().toLocaleString());
			ps.setInt(6, topic.getForumid());
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			ps = conn.prepareStatement(updateforumstatSQL);
			ps.executeUpdate();
			ps.clearParameters();
			ps.close();
			
			// Credit and postnum go to the topic author's userid, taken from topic rather than
			// thread.
			ps = conn.prepareStatement(updateuserSQL);
			ps.setInt(1, credit);
			ps.setInt(2, topic.getUserid());
			ps.executeUpdate();
			
			ps.close();
			return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
