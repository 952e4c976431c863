/*
 * Reads and writes the registration columns of the single valvovik_config row with id=1, using the
 * statement, result set and connection fields inherited from DataBase; the caller sets the
 * connection first.
 */
package net.valvovik.system.registersetting;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.RegisterSetting;

public class RegisterSettingBusiness extends DataBase{
	/**
	 * With no id=1 row, or after a caught SQLException, the returned object keeps only the fields
	 * set so far, possibly none.
	 */
	public RegisterSetting getRegisterSettingDetail(){
		String querySQL="SELECT openreg,audituser,showdoc,doccontext,sendmsg,msgtitle,msgcontext FROM valvovik_config WHERE id=1";
		RegisterSetting registersettingDTO=new RegisterSetting();
		try{
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			if(rs.next()){
				// Indexes follow the SELECT list order, so adding or moving a column means
				// shifting these indexes to match.
				registersettingDTO.setOpenreg(rs.getString(1));
				registersettingDTO.setAudituser(rs.getString(2));
				registersettingDTO.setShowdoc(rs.getString(3));
				registersettingDTO.setDoccontext(rs.getString(4));
				registersettingDTO.setSendmsg(rs.getString(5));
				registersettingDTO.setMsgtitle(rs.getString(6));
				registersettingDTO.setMsgcontext(rs.getString(7));
			}
			rs.close();
			st.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return registersettingDTO;
	}
	
	public boolean modifyRegisterSetting(RegisterSetting registersettingDTO){
		String modifySQL="UPDATE valvovik_config SET openreg=?,audituser=?,showdoc=?,doccontext=?,sendmsg=?,msgtitle=?,msgcontext=? WHERE id=1";
		try{
			ps=conn.prepareStatement(modifySQL);
			ps.setString(1, registersettingDTO.getOpenreg());
			ps.setString(2, registersettingDTO.getAudituser());
			ps.setString(3, registersettingDTO.getShowdoc());
			ps.setString(4, registersettingDTO.getDoccontext());
			ps.setString(5, registersettingDTO.getSendmsg());
			ps.setString(6, registersettingDTO.getMsgtitle());
			ps.setString(7, registersettingDTO.getMsgcontext());
			ps.execute();
			// True only means no SQLException was thrown; the row count is not checked, so a
			// missing id=1 row still reports success.
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}
}
