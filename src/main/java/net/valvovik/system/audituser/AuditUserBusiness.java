/*
 * Reads users in group 5 and moves one user to a given group by id, using the connection and
 * statement fields inherited from DataBase.
 */
package net.valvovik.system.audituser;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.AuditUser;

/**
 * 用户审核管理Business层
 */
public class AuditUserBusiness extends DataBase {
	/**
	 * 获取用户审核列表
	 */
	public ArrayList<AuditUser> getAuditUserList(){
		// Columns are read by position below; regdate is taken as a timestamp.
		String querySQL = "SELECT userid,username,email,regip,regdate FROM valvovik_user WHERE usergroupid=5";
		ArrayList<AuditUser> audituserList = new ArrayList<AuditUser>();
		try {
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			while(rs.next()){
				AuditUser audituserDTO = new AuditUser();  
				
				audituserDTO.setUserid(rs.getString(1));
				audituserDTO.setUsername(rs.getString(2));
				audituserDTO.setEmail(rs.getString(3));
				audituserDTO.setRegip(rs.getString(4));
				audituserDTO.setRegdate(rs.getTimestamp(5));
				
				audituserList.add(audituserDTO);
			}
			rs.close();
			st.close();
			return audituserList;
		}catch(SQLException e){
			// On SQLException the users gathered so far are still returned.
			e.printStackTrace();
		}
		return audituserList;
	}

	/**
	 * 审核用户
	 */
	public boolean auditUser(int ugid, String uid){
		String modifySQL = "UPDATE valvovik_user SET usergroupid=? WHERE userid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, ugid);
			ps.setString(2, uid);
			// Returns true whenever no SQLException is thrown, even if uid matches no row.
			ps.executeUpdate();
			ps.close();
			return true;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return false;
	}
}
