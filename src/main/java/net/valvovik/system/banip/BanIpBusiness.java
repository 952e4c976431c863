/*
 * Data access for the banned IP table, plus the reload of the in-memory ban list. Every method
 * runs on the connection and on the statement, prepared statement and result set fields inherited
 * from DataBase, so one instance serves one request at a time. Failures are printed and turned
 * into partial or empty results or false rather than thrown.
 */
package net.valvovik.system.banip;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.BanCacheData;
import net.valvovik.system.pojo.BanIp;

/**
 * 禁止IP管理Business层
 */
public class BanIpBusiness extends DataBase {
	/**
	 * 获取禁止IP列表
	 */
	public ArrayList<BanIp> getBanIpList(){
		// SELECT * is read by position as id, ip, maturity, so the table's column order must
		// match.
		String querySQL = "SELECT * FROM valvovik_banip ORDER BY id";
		ArrayList<BanIp> banipList = new ArrayList<BanIp>();
		try {
			st=conn.createStatement();
			rs=st.executeQuery(querySQL);
			while(rs.next()){
				BanIp banipDTO = new BanIp();  
				
				banipDTO.setId(rs.getString(1));
				banipDTO.setBanip(rs.getString(2));
				banipDTO.setMaturity(rs.getString(3));
				
				banipList.add(banipDTO);
			}
			rs.close();
			st.close();
			return banipList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return banipList;
	}
	
	/**
	 * 根据禁止IP id，获取禁止IP详细信息
	 */
	public BanIp getBanIpDetailByBid(String bid){
		String querySQL = "SELECT * FROM valvovik_banip WHERE id=?";
		BanIp banipDTO = new BanIp();  
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, bid);
			rs = ps.executeQuery();

			// Only the first matching row is used; with none, the returned BanIp keeps its unset
			// fields.
			if(rs.next()){
				banipDTO.setId(rs.getString(1));
				banipDTO.setBanip(rs.getString(2));
				banipDTO.setMaturity(rs.getString(3));
			}
			rs.close();
			ps.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return banipDTO;
	}
	
	/**
	 * 修改禁止IP
	 */
	public boolean modifyBanIpByBanIpObject(BanIp banipDTO){
		String modifySQL = "UPDATE valvovik_banip SET ip=?,maturity=? WHERE id=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, banipDTO.getBanip());
			ps.setString(2, banipDTO.getMaturity());
			ps.setString(3, banipDTO.getId());
			// Success means no SQLException; an id matching no row still reports true.
			ps.execute();
			ps.close();
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 新建禁止IP
	 */
	public boolean createBanIp(BanIp banipDTO){
		String createSQL = "INSERT INTO valvovik_banip (ip,maturity) VALUES (?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, banipDTO.getBanip());
			ps.setString(2, banipDTO.getMaturity());
			ps.execute();
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 更新禁止IP缓存（只保留未到期的IP）
	 */
	public void refreshBanIpCache(){
		// TO_DAYS compares whole days, so an IP whose maturity falls on today is still kept until
		// the day turns. A maturity one day earlier than today fails the test and drops out.
		String banSQL = "SELECT ip FROM valvovik_banip WHERE (TO_DAYS(now())) <= (TO_DAYS(maturity))";
		ArrayList<String> banipList = new ArrayList<String>();
		try {
			st=conn.createStatement();
			rs=st.executeQuery(banSQL);
			while(rs.next()){
				banipList.add(rs.getString(1));
			}
			rs.close();
			st.close();
			
			// The cache is handed the new list only after the whole query succeeds; on
			// SQLException it keeps its previous list.
			BanCacheData.setBanIp(banipList);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据禁止IP id，删除记录
	 */
	public boolean deleteBanIpByBid(String bid){
		String deleteSQL = "DELETE FROM valvovik_banip WHERE id=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, bid);
			// As with the update, a bid matching no row still returns true.
			ps.executeUpdate();
			ps.close();
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
