/*
 * Reads and updates the single credit-settings row with id 1, using the connection and statement
 * fields inherited from DataBase. getCreditDetail copies the reply, post and elite values into a
 * Credit object, and modifyCredit writes a Credit's three values back.
 */
package net.valvovik.system.credit;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.Credit;

/** 
 * 管理员后台积分设置页面信息查询类
 */
public class CreditBusiness extends DataBase{
	
	/**
	 * 功能描述：从数据库中获取积分设置（id为1的记录），包括回帖、发帖和精华积分
	 */
	public Credit getCreditDetail() {
		String querySQL="SELECT replycredit,postcredit,elitecredit FROM valvovik_credit WHERE id=1";
		// If no row has id 1, or the query fails, the Credit is returned without values set from
		// the database.
		Credit creditDTO=new Credit();
		try{
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			if(rs.next()){
				creditDTO.setReplycredit(rs.getInt(1));
				creditDTO.setPostcredit(rs.getInt(2));
				creditDTO.setElitecredit(rs.getInt(3));
			}
			rs.close();
			st.close();
		}catch(SQLException e){
			e.printStackTrace();		
		}
		return creditDTO;
	}

	/**
	 * 功能描述：修改数据库中的积分设置（id为1的记录）
	 */
	public boolean modifyCredit(Credit creditDTO) {
		
		String modifySQL="UPDATE valvovik_credit SET replycredit=?,postcredit=?,elitecredit=? WHERE id=1";
		try{
			ps=conn.prepareStatement(modifySQL);
			ps.setInt(1,creditDTO.getReplycredit());
			ps.setInt(2,creditDTO.getPostcredit());
			ps.setInt(3,creditDTO.getElitecredit());
			ps.execute();
			// Returns true whenever no SQLException is thrown, even if the update matched no row.
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}

}
