/*
 * Reads a topic's forum id, title and lock flag by topic id, using the connection set on the
 * inherited DataBase, which also supplies the ps and rs fields.
 */
package net.valvovik.forum.publish;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.TopicInfo;

public class PublishInitBusiness extends DataBase
{
	/**
	 * 根绝topicid查询TOPIC表
	 * @param tid topicid
	 * @return TopicInfo
	 */
	public TopicInfo getTopicInfoByTopicId(String tid)
	{
		// 查询表达式
		String querySQL = "SELECT forumid,topicname,islock FROM valvovik_topic WHERE topicid=?";
		// 返回结果集封装为DTO
		TopicInfo topicinfoDTO = new TopicInfo();
		try
		{
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, tid);
			rs = ps.executeQuery();
			
			// At most one row is read; when none matches, the returned TopicInfo keeps its unset
			// fields.
			if(rs.next())
			{
				topicinfoDTO.setForumid(rs.getInt(1));
				topicinfoDTO.setTopicname(rs.getString(2));
				topicinfoDTO.setIslock(rs.getInt(3));
			}
			
			rs.close();
			ps.close();
		}
		catch (SQLException e)
		{
			// Errors are only printed, so callers still get a non-null TopicInfo rather than an
			// exception.
			e.printStackTrace();
		}
		
		return topicinfoDTO;
	}
}
