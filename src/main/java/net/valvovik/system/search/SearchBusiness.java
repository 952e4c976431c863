/*
 * Reads and writes the keyword, description and titleadd columns of the valvovik_config row with
 * id=1 through the connection fields inherited from DataBase.
 */
package net.valvovik.system.search;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.Search;

public class SearchBusiness extends DataBase{
	/**
	 * With no matching row or after a SQLException, the returned object keeps only the fields set
	 * so far.
	 */
	public Search getSearchDetail(){
		String querySQL="SELECT keyword,description,titleadd FROM valvovik_config WHERE id=1";
		Search searchDTO=new Search();
		try{
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			if(rs.next()){
				searchDTO.setKeyword(rs.getString(1));
				searchDTO.setDescription(rs.getString(2));
				searchDTO.setTitleadd(rs.getString(3));
			}
			rs.close();
			st.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return searchDTO;
	}
	
	public boolean modSearch(Search searchDTO){
		String modifySQL="UPDATE valvovik_config SET keyword=?,description=?,titleadd=? WHERE id=1";
		try{
			ps=conn.prepareStatement(modifySQL);
			ps.setString(1, searchDTO.getKeyword());
			ps.setString(2, searchDTO.getDescription());
			ps.setString(3, searchDTO.getTitleadd());
			ps.execute();
			// Success means no SQLException; zero updated rows still return true.
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}
}
