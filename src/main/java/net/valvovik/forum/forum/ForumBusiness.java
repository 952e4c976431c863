/*
 * Runs the topic queries behind a forum listing over a connection held in fields inherited from
 * DataBase, and maps each valvovik_topic row into a Topic. getTopic returns one sorted, paged
 * slice of approved ordinary topics and has MySQL keep the unpaged count, which getTopicNum then
 * reads with FOUND_ROWS(). The other two queries return topics pinned in one forum and site-wide
 * top topics. Because st and rs are shared fields, calls on one instance must run one after
 * another. On a SQLException each method prints the trace and returns what it has gathered so far.
 */
package net.valvovik.forum.forum;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.Topic;

public class ForumBusiness extends DataBase{

	public ArrayList<Topic> getTopic(String fid,int page,int field,int mode,int pagesize){
		// SQL_CALC_FOUND_ROWS makes MySQL count every row that matches the WHERE clause while
		// ignoring LIMIT, so getTopicNum can report the total for paging. Only toptype '0' topics
		// with auditstatus '1' are listed.
		String querySQL = "SELECT SQL_CALC_FOUND_ROWS topicid,topicname,typeid,username,userid,posttime,replyname,replytime,hitnum,replynum,besttype,ishighlight,islock,color,bold,italic FROM valvovik_topic WHERE toptype='0' AND auditstatus='1' AND forumid=?";
		
		//排序字段
		if(field==1){
			// field picks the sort column: 1 is reply time, 2 is post time, 3 is hits and 4 is
			// reply count. Any other value adds no ORDER BY.
			querySQL += " ORDER BY replytime";
		}else if(field==2){
			querySQL += " ORDER BY posttime";
		}else if(field==3){
			querySQL += " ORDER BY hitnum";
		}else if(field==4){
			querySQL += " ORDER BY replynum";
		}
		
		//排序方式
		if(mode==2){
			// mode 2 sorts descending; any other mode leaves the ascending default.
			querySQL += " DESC";
		}
		
		// Page 0 is treated as page 1. Example: page 3 with pagesize 20 gives offset (3-1)*20 =
		// 40, so the query ends with LIMIT 40,20.
		querySQL += " LIMIT "+((page==0?page:page-1)*pagesize)+","+pagesize;
		
		ArrayList<Topic> topicList = new ArrayList<Topic>();
		try {
			PreparedStatement ps = conn.prepareStatement(querySQL);
			ps.setString(1, fid);
			rs= ps.executeQuery();
			while (rs.next()) {
				Topic topicDTO = new Topic();
				// Column indexes follow the order of the SELECT list. posttime is read with
				// getDate and replytime with getTimestamp.
				topicDTO.setTopicid(rs.getInt(1));
				topicDTO.setTopicname(rs.getString(2));
				topicDTO.setTypeid(rs.getInt(3));
				topicDTO.setUsername(rs.getString(4));
				topicDTO.setUserid(rs.getInt(5));
				topicDTO.setPosttime(rs.getDate(6));
				topicDTO.setReplyname(rs.getString(7));
				topicDTO.setReplytime(rs.getTimestamp(8));
				topicDTO.setHitnum(rs.getInt(9));
				topicDTO.setReplynum(rs.getInt(10));
				topicDTO.setBesttype(rs.getInt(11));
				topicDTO.setIshighlight(rs.getInt(12));
				topicDTO.setIslock(rs.getInt(13));
				topicDTO.setColor(rs.getString(14));
				topicDTO.setBold(rs.getString(15));
				topicDTO.setItalic(rs.getString(16));
				topicList.add(topicDTO);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return topicList;
	}
	
	public ArrayList<Topic> getTopTopic(){
		// toptype '3' rows are read with no forum filter, order or limit, so every forum's page
		// gets the same list.
		String topicSQL = "SELECT topicid,topicname,typeid,username,userid,posttime,replyname,replytime,hitnum,replynum,besttype,ishighlight,islock,color,bold,italic FROM valvovik_topic WHERE toptype = '3'";
		ArrayList<Topic> topicList = new ArrayList<Topic>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(topicSQL);
			while (rs.next()) {
				Topic topicDTO = new Topic();
				topicDTO.setTopicid(rs.getInt(1));
				topicDTO.setTopicname(rs.getString(2));
				topicDTO.setTypeid(rs.getInt(3));
				topicDTO.setUsername(rs.getString(4));
				topicDTO.setUserid(rs.getInt(5));
				topicDTO.setPosttime(rs.getDate(6));
				topicDTO.setReplyname(rs.getString(7));
				topicDTO.setReplytime(rs.getTimestamp(8));
				topicDTO.setHitnum(rs.getInt(9));
				topicDTO.setReplynum(rs.getInt(10));
				topicDTO.setBesttype(rs.getInt(11));
				topicDTO.setIshighlight(rs.getInt(12));
				topicDTO.setIslock(rs.getInt(13));
				topicDTO.setColor(rs.getString(14));
				topicDTO.setBold(rs.getString(15));
				topicDTO.setItalic(rs.getString(16));
				topicList.add(topicDTO);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return topicList;
	}
	
	public ArrayList<Topic> getForumTopTopic(String fid){
		// toptype '1' rows pinned within the given forum, returned unpaged and unordered.
		String topicSQL = "SELECT topicid,topicname,typeid,username,userid,posttime,replyname,replytime,hitnum,replynum,besttype,ishighlight,islock,color,bold,italic FROM valvovik_topic WHERE toptype = '1' AND forumid = ?";
		ArrayList<Topic> topicList = new ArrayList<Topic>();
		try {
			PreparedStatement ps = conn.prepareStatement(topicSQL);
			ps.setString(1, fid);
			rs = ps.executeQuery();
			while (rs.next()) {
				Topic topicDTO = new Topic();
				topicDTO.setTopicid(rs.getInt(1));
				topicDTO.setTopicname(rs.getString(2));
				topicDTO.setTypeid(rs.getInt(3));
				topicDTO.setUsername(rs.getString(4));
				topicDTO.setUserid(rs.getInt(5));
				topicDTO.setPosttime(rs.getDate(6));
				topicDTO.setReplyname(rs.getString(7));
				topicDTO.setReplytime(rs.getTimestamp(8));
				topicDTO.setHitnum(rs.getInt(9));
				topicDTO.setReplynum(rs.getInt(10));
				topicDTO.setBesttype(rs.getInt(11));
				topicDTO.setIshighlight(rs.getInt(12));
				topicDTO.setIslock(rs.getInt(13));
				topicDTO.setColor(rs.getString(14));
				topicDTO.setBold(rs.getString(15));
				topicDTO.setItalic(rs.getString(16));
				topicList.add(topicDTO);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return topicList;
	}	
	
	/**
	 * 返回上一次SQL_CALC_FOUND_ROWS查询的总行数
	 */
	public int getTopicNum() {
		// Must run on the same connection directly after getTopic. It returns 0 if there is no row
		// or the query fails.
		String querySQL = "SELECT FOUND_ROWS()";
		int num = 0;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			if (rs.next()) {
				num = rs.getInt(1);
			}
			rs.close();
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return num;
	}
	
}
