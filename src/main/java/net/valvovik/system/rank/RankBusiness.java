/*
 * Reads and writes the valvovik_rank table over a caller-supplied connection, using the statement
 * and result fields inherited from DataBase. Columns are read by position: rankid, rankname,
 * rankpic, startnum. Each method catches its own SQLException and prints it; writes then return
 * false and reads return what was built so far. refreshRankCache rebuilds the forum's
 * RankCacheData from the whole table.
 */
package net.valvovik.system.rank;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.RankCacheData;
import net.valvovik.forum.pojo.RankNum;
import net.valvovik.system.pojo.Rank;

public class RankBusiness extends DataBase
{
	
	public ArrayList<Rank> getRankList()
	{
		// Ascending by threshold, so rows with startnum 0, 50 and 200 come out in that order.
		String rankSQL = "SELECT * FROM valvovik_rank ORDER BY startnum";
		ArrayList<Rank> rankList = new ArrayList<Rank>();
		Rank rankDTO = null;
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(rankSQL);
			while(rs.next())
			{
				rankDTO = new Rank();
				rankDTO.setRankid(rs.getString(1));
				rankDTO.setRankname(rs.getString(2));
				rankDTO.setRankpic(rs.getString(3));
				rankDTO.setStartnum(rs.getInt(4));
				rankList.add(rankDTO);
			}
		rs.close();
		st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return rankList;
	}
	
	public void refreshRankCache()
	{
		// Descending, so RankNum entries are added from the highest startnum down, e.g. 200, 50,
		// 0.
		String querySQL = "SELECT * FROM valvovik_rank ORDER BY startnum DESC";
		RankNum ranknumDTO = null;
		// clearRankNum runs before the query; if the query fails part-way, only rows read before
		// the error have been added back.
		RankCacheData.clearRankNum();
		try
		{
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while(rs.next())
			{
				ranknumDTO = new RankNum();
				// rankid is read as an int here, though Rank keeps it as a String.
				ranknumDTO.setRankid(rs.getInt(1));
				ranknumDTO.setStartnum(rs.getInt(4));
				RankCacheData.setRankPic(rs.getInt(1),rs.getString(3));
				RankCacheData.addRankNum(ranknumDTO);
			}
		rs.close();
		st.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public Rank getRankDetailByRid(String rid)
	{
		String querySQL = "SELECT * FROM valvovik_rank WHERE rankid=?";
		// An id with no row yields a Rank whose strings are null and whose startnum is 0.
		Rank rankDTO = new Rank();
		try
		{
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, rid);
			rs = ps.executeQuery();
			if(rs.next())
			{
				rankDTO.setRankid(rs.getString(1));
				rankDTO.setRankname(rs.getString(2));
				rankDTO.setRankpic(rs.getString(3));
				rankDTO.setStartnum(rs.getInt(4));
			}
		rs.close();
		ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		return rankDTO;
	}
	
	public boolean modifyRankByRankObject(Rank rankDTO)
	{
		String modifySQL = "UPDATE valvovik_rank SET rankname=?,rankpic=?,startnum=? WHERE rankid=?";
		try
		{
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, rankDTO.getRankname());
			ps.setString(2, rankDTO.getRankpic());
			ps.setInt(3, rankDTO.getStartnum());
			ps.setString(4, rankDTO.getRankid());
			ps.execute();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean createRank(Rank rankDTO)
	{
		String createSQL = "INSERT INTO valvovik_rank (rankname,rankpic,startnum) VALUES (?,?,?)";
		try
		{
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, rankDTO.getRankname());
			ps.setString(2, rankDTO.getRankpic());
			ps.setInt(3, rankDTO.getStartnum());
			ps.execute();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	public boolean deleteRankByRid(String rid)
	{
		String deleteSQL = "DELETE FROM valvovik_rank WHERE rankid=?";
		try
		{
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, rid);
			ps.executeUpdate();
			ps.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return false;
		}
		// True on any run without SQLException, even if no row had that rid.
		return true;
	}
}
