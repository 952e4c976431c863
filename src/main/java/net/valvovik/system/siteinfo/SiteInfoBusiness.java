/*
 * Reads and writes the site information columns of the valvovik_config row with id=1 through the
 * connection fields inherited from DataBase, set by the caller beforehand.
 */
package net.valvovik.system.siteinfo;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.SiteInfo;

public class SiteInfoBusiness extends DataBase{
	/**
	 * With no id=1 row or after a caught SQLException, the returned object keeps only the fields
	 * set so far.
	 */
	public SiteInfo getSiteInfoDetail(){
		String querySQL="SELECT forumname,sitename,siteurl,contactmail,forumlogo,icp,forumstatus,reason FROM valvovik_config WHERE id=1";
		SiteInfo siteinfoDTO=new SiteInfo();
		try{
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			if(rs.next()){
				// Indexes follow the SELECT order, where forumlogo comes before icp, so each index
				// must match its column position there.
				siteinfoDTO.setForumname(rs.getString(1));
				siteinfoDTO.setSitename(rs.getString(2));
				siteinfoDTO.setSiteurl(rs.getString(3));
				siteinfoDTO.setContactmail(rs.getString(4));
				siteinfoDTO.setForumlogo(rs.getString(5));
				siteinfoDTO.setIcp(rs.getString(6));
				siteinfoDTO.setForumstatus(rs.getString(7));
				siteinfoDTO.setReason(rs.getString(8));
			}
			rs.close();
			st.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return siteinfoDTO;
	}
	
	public boolean modSiteInfo(SiteInfo siteinfoDTO){
		String modifySQL="UPDATE valvovik_config SET forumname=?,sitename=?,siteurl=?,contactmail=?,forumlogo=?,icp=?,forumstatus=?,reason=? WHERE id=1";
		try{
			ps=conn.prepareStatement(modifySQL);
			ps.setString(1, siteinfoDTO.getForumname());
			ps.setString(2, siteinfoDTO.getSitename());
			ps.setString(3, siteinfoDTO.getSiteurl());
			ps.setString(4, siteinfoDTO.getContactmail());
			ps.setString(5, siteinfoDTO.getForumlogo());
			ps.setString(6, siteinfoDTO.getIcp());
			ps.setString(7, siteinfoDTO.getForumstatus());
			ps.setString(8, siteinfoDTO.getReason());
			ps.execute();
			// True only means no SQLException; the updated row count is not checked.
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}
}
