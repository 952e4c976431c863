/*
 * Reads and writes the one header-ad row (id 1) in valvovik_ad, using the connection and statement
 * fields inherited from DataBase, so the connection must be set before either call. getAdDetail
 * copies the five ad columns into a new Ad, and modifyAd writes the same five columns back.
 */
package net.valvovik.system.ad;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.Ad;

/**
 * 页头广告 Data Access Object
 * Description: 针对helloer_ad表的操作
 */

public class AdBusiness extends DataBase
{
	
	/**
	 * 获取页头广告信息
	 * @return 页头广告信息
	 */
	public Ad getAdDetail()
	{
		String querySQL = "SELECT adtype,adcode,adpic,adurl,adflash FROM valvovik_ad WHERE id=1";
		// The Ad is built before the query, so a missing row 1 or a SQL error still returns an
		// object holding Ad's defaults, not null.
		Ad adDTO = new Ad();
		
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			
			// Only the first matching row is read.
			if (rs.next())
			{
				adDTO.setAdtype(rs.getInt(1));
				adDTO.setAdcode(rs.getString(2));
				adDTO.setAdpic(rs.getString(3));
				adDTO.setAdurl(rs.getString(4));
				adDTO.setAdflash(rs.getString(5));
			}
			
			rs.close();
			st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		return adDTO;
	}
	
	/**
	 * 更新页头广告
	 * @param adDTO
	 * @return boolean属性，true表示更新成功，false表示更新失败
	 */
	public boolean modifyAd(Ad adDTO)
	{
		String modifySQL = "UPDATE valvovik_ad SET adtype=?,adcode=?,adpic=?,adurl=?,adflash=? WHERE id=1";
		
		try
		{
			ps = conn.prepareStatement(modifySQL);
			ps.setInt(1, adDTO.getAdtype());
			ps.setString(2, adDTO.getAdcode());
			ps.setString(3, adDTO.getAdpic());
			ps.setString(4, adDTO.getAdurl());
			ps.setString(5, adDTO.getAdflash());
			ps.execute();
			ps.close();
			
			// True means only that no SQLException was thrown; the changed-row count is not
			// checked, so a missing row 1 still reports success.
			return true;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
