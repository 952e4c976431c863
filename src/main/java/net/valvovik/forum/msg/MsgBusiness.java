/*
 * Stores and reads private messages in the valvovik_msg table through the connection and the ps,
 * st and rs fields inherited from DataBase. Every method overwrites those fields, so calls on one
 * instance must not overlap. checkUser turns a receiver name into its user id and writes it into
 * revuid, so a caller can run it before sendMsg, which writes both ids and both names. The read
 * methods copy rows into Msg objects. On SQLException each method prints the trace and returns
 * false, or an empty or partly filled result.
 */
package net.valvovik.forum.msg;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.pojo.Msg;

public class MsgBusiness extends DataBase 
{

	/**
	 * Inserts one row from msg's fields and returns true once executeUpdate finishes, without
	 * checking the row count. sendtime is stored as the string from toLocaleString, not as a
	 * timestamp, so getSendtime must not be null.
	 */
	public boolean sendMsg(Msg msg) {
		String insertSql="INSERT INTO valvovik_msg (revuid,revuname,senduid,senduname,sendtime,title,content) VALUES (?,?,?,?,?,?,?)";
		try {
			ps=conn.prepareStatement(insertSql);
			ps.setInt(1, msg.getRevuid());
			ps.setString(2, msg.getRevuname());
			ps.setInt(3, msg.getSenduid());
			ps.setString(4, msg.getSenduname());
			ps.setString(5, msg.getSendtime().toLocaleString());
			ps.setString(6, msg.getTitle());
			ps.setString(7, msg.getContent());
			ps.executeUpdate();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 按 revuname 查找接收方，找到时写入 revuid
	 * @param msg 需已设置 revuname
	 * @return 接收方是否存在
	 */
	public boolean checkUser(Msg msg){
		String checkusernameSql="SELECT userid FROM valvovik_user WHERE username=?";//user信息表
		try {
			ps=conn.prepareStatement(checkusernameSql);
			ps.setString(1, msg.getRevuname());
			rs=ps.executeQuery();
			// Only the first row is read, so if several users share a name, the first matching row
			// wins.
			if (rs.next()) {															   		
				msg.setRevuid(rs.getInt(1));
				rs.close();
				ps.close();
				return true;
			}
			else{
				rs.close();
				ps.close();
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * The loop keeps the last matching row. If no row matches, the result is a fresh Msg with
	 * default values. msgid and revuname are never set here.
	 */
	public Msg getMsgByMid(String mid){
		String querySQL="SELECT senduid,senduname,sendtime,title,content,revuid FROM valvovik_msg WHERE msgid=?";
		Msg msgDTO = new Msg();
		
		try {
			ps=conn.prepareStatement(querySQL);
			ps.setString(1, mid);
			rs=ps.executeQuery();
			while(rs.next())
			{
				msgDTO.setSenduid(rs.getInt(1));
				msgDTO.setSenduname(rs.getString(2));
				msgDTO.setSendtime(rs.getTimestamp(3));
				msgDTO.setTitle(rs.getString(4));
				msgDTO.setContent(rs.getString(5));
				msgDTO.setRevuid(rs.getInt(6));
			}
			rs.close();
			ps.close();
			return msgDTO;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return msgDTO;
	}
	
	/**
	 * Lists the messages received by uid, each with its msgid and sender fields but no receiver
	 * fields. An unknown uid gives an empty list. The int uid is joined into the SQL text rather
	 * than bound.
	 */
	public ArrayList<Msg> getRevMsgListByUid(int uid){
		String querySQL="SELECT msgid,senduid,senduname,sendtime,title,content FROM valvovik_msg WHERE revuid="+uid;
		ArrayList<Msg> msgList = new ArrayList<Msg>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				Msg msgDTO = new Msg();
				msgDTO.setMsgid(rs.getInt(1));
				msgDTO.setSenduid(rs.getInt(2));
				msgDTO.setSenduname(rs.getString(3));
				msgDTO.setSendtime(rs.getTimestamp(4));
				msgDTO.setTitle(rs.getString(5));
				msgDTO.setContent(rs.getString(6));
				msgList.add(msgDTO);
			}
			rs.close();
			st.close();
			return msgList;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return msgList;
	}
	
	/**
	 * Works like getRevMsgListByUid, but filters on senduid and fills the receiver fields instead
	 * of the sender fields.
	 */
	public ArrayList<Msg> getSendMsgListByUid(int uid){
		String querySQL="SELECT msgid,revuid,revuname,sendtime,title,content FROM valvovik_msg WHERE senduid="+uid;
		ArrayList<Msg> msgList = new ArrayList<Msg>();
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				Msg msgDTO = new Msg();
				msgDTO.setMsgid(rs.getInt(1));
				msgDTO.setRevuid(rs.getInt(2));
				msgDTO.setRevuname(rs.getString(3));
				msgDTO.setSendtime(rs.getTimestamp(4));
				msgDTO.setTitle(rs.getString(5));
				msgDTO.setContent(rs.getString(6));
				msgList.add(msgDTO);
			}
			rs.close();
			st.close();
			return msgList;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return msgList;
	}
	
	/**
	 * Returns true even when no row has the given msgid, because the update count is ignored.
	 */
	public boolean deleteMsgByMid(String mid){
		String modifySQL="DELETE FROM valvovik_msg WHERE msgid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, mid);
			ps.executeUpdate();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	
}
