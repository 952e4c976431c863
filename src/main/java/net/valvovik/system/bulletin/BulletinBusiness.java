/*
 * Reads and writes the valvovik_bulletin table for the admin pages, using the connection and the
 * st, ps and rs fields inherited from DataBase. These statement fields are reused by every method,
 * so each call overwrites what the previous one left there. Each method catches its own
 * SQLException, prints it and returns a fallback: a partial list, a blank Bulletin, or false.
 * refreshBulletinCache re-reads the whole table into the forum-side Bulletin and BulletinName
 * objects and stores them in the static BulletinCacheData. BulletinAction calls it after each
 * successful write.
 */
package net.valvovik.system.bulletin;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.BulletinCacheData;
import net.valvovik.forum.pojo.BulletinName;
import net.valvovik.system.pojo.Bulletin;

/** 
 * 管理员后台公告设置页面信息查询类
 */
public class BulletinBusiness extends DataBase{

	/** 
	 * 查询公告的列表信息
	 * @return ArrayList<Bulletin>
	 */
	public ArrayList<Bulletin> getBulletinList(){
		// There is no ORDER BY, so the list comes back in whatever order the database returns.
		// Content is not loaded for the list.
		String bulletinSQL="SELECT bulletinid,title,username,joindate,bulletinorder FROM valvovik_bulletin";
		ArrayList<Bulletin> bulletinList=new ArrayList<Bulletin>();
		try{
			st=conn.createStatement();
			rs=st.executeQuery(bulletinSQL);
			while(rs.next()){
				Bulletin bulletinDTO=new Bulletin();
				// Columns are read by position, so 1 to 5 must follow the SELECT order above.
				bulletinDTO.setBulletinid(rs.getString(1));
				bulletinDTO.setTitle(rs.getString(2));
				bulletinDTO.setUsername(rs.getString(3));
				bulletinDTO.setJoindate(rs.getTimestamp(4));
				bulletinDTO.setBulletinorder(rs.getString(5));
				bulletinList.add(bulletinDTO);
			}
			rs.close();
			st.close();			
		}catch(SQLException e){
			e.printStackTrace();
		}
		return bulletinList;
	}

	/** 
	 * 获取公告详细信息
	 * @param bid 公告id
	 * @return	Bulletin
	 */
	public Bulletin getBulletinDetailByBid(String bid){
		String querySQL="SELECT bulletinid,title,content,bulletinorder FROM valvovik_bulletin WHERE bulletinid=?";
		// Created before the query runs, so an unknown bid yields an empty Bulletin rather than
		// null.
		Bulletin bulletinDTO=new Bulletin();
		try{
			ps=conn.prepareStatement(querySQL);
			ps.setString(1,bid);
			rs=ps.executeQuery();
			if(rs.next()){
				bulletinDTO.setBulletinid(rs.getString(1));
				bulletinDTO.setTitle(rs.getString(2));
				bulletinDTO.setContent(rs.getString(3));
				bulletinDTO.setBulletinorder(rs.getString(4));
			}
			rs.close();
			ps.close();
		}catch(SQLException e){
			e.printStackTrace();
		}
		return bulletinDTO;
	}

	/** 
	 * 更新公告信息
	 * @param bulletinDTO 公告信息
	 * @return boolean 数据更新是否成功
	 */
	public boolean modifyBulletinByBid(Bulletin bulletinDTO) {
		String modifySQL="UPDATE valvovik_bulletin SET title=?,content=?,bulletinorder=? WHERE bulletinid=?";
		try{
			ps=conn.prepareStatement(modifySQL);
			ps.setString(1,bulletinDTO.getTitle());
			ps.setString(2,bulletinDTO.getContent());
			ps.setString(3,bulletinDTO.getBulletinorder());
			ps.setString(4,bulletinDTO.getBulletinid());
			// Returns true whenever no exception is thrown, including when no row has the given
			// bulletinid.
			ps.execute();
			ps.close();
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}

	/** 
	 * 创建公告时调用此方法
	 * @param bulletinDTO 公告信息
	 * @return boolean 是否创建公告成功
	 */
	public boolean createBulletin(Bulletin bulletinDTO) {
		// bulletinid is not supplied here; only the six listed columns are set.
		String createSQL="INSERT INTO valvovik_bulletin (title,content,userid,username,joindate,bulletinorder) VALUES (?,?,?,?,?,?)";
		try{
			ps=conn.prepareStatement(createSQL);
			ps.setString(1,bulletinDTO.getTitle());
			ps.setString(2,bulletinDTO.getContent());
			ps.setInt(3,bulletinDTO.getUserid());
			ps.setString(4,bulletinDTO.getUsername());
			// The date is bound as text from Date.toLocaleString, so its format follows the JVM's
			// default locale.
			ps.setString(5,bulletinDTO.getJoindate().toLocaleString());
			ps.setString(6,bulletinDTO.getBulletinorder());
			ps.execute();
			ps.close();
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}
	}
	
	/** 
	 * 根据公告id删除公告
	 * @param bid 公告id
	 * @return  boolean 删除是否成功
	 */
	public boolean deleteBulletinByBid(String bid) {
		String deleteSQL="DELETE FROM valvovik_bulletin WHERE bulletinid=?";
		try{
			ps=conn.prepareStatement(deleteSQL);
			ps.setString(1,bid);
			// Deleting an id that does not exist still reports success.
			ps.executeUpdate();
			ps.close();		
			return true;
		}catch(SQLException e){
			e.printStackTrace();
			return false;
		}		
	}
	
	/** 
	 * 刷新公告缓存，有公告时设置公告状态
	 */
	public void refreshBulletinCache() {
		
		// Sorted by bulletinorder, so the first row read becomes the single bulletin name put in
		// the cache below.
		String bulletinSQL="SELECT bulletinid,title,content,userid,username,joindate FROM valvovik_bulletin order by bulletinorder";
		// These are the forum pojo Bulletin objects, with an int id and a bulletinname field, not
		// the system pojo used by the admin pages.
		ArrayList<net.valvovik.forum.pojo.Bulletin> bulletinList=new ArrayList<net.valvovik.forum.pojo.Bulletin>();
		ArrayList<BulletinName> bulletinnameList=new ArrayList<BulletinName>();
		try{			
			st=conn.createStatement();
			rs=st.executeQuery(bulletinSQL);
			while(rs.next()){
				net.valvovik.forum.pojo.Bulletin bulletinDTO=new net.valvovik.forum.pojo.Bulletin();
				bulletinDTO.setBulletinid(rs.getInt(1));
				bulletinDTO.setBulletinname(rs.getString(2));
				bulletinDTO.setContent(rs.getString(3));
				bulletinDTO.setUserid(rs.getInt(4));
				bulletinDTO.setUsername(rs.getString(5));
				// getDate returns a java.sql.Date, which keeps only the day, not the time of day.
				bulletinDTO.setJoindate(rs.getDate(6));
				bulletinList.add(bulletinDTO);
				// A lighter copy holding just the id, name and date of each bulletin, kept in the
				// same order.
				BulletinName bulletinnameDTO=new BulletinName();
				bulletinnameDTO.setBulletinid(bulletinDTO.getBulletinid());
				bulletinnameDTO.setBulletinname(bulletinDTO.getBulletinname());
				bulletinnameDTO.setJoindate(bulletinDTO.getJoindate());
				bulletinnameList.add(bulletinnameDTO);
			}
			rs.close();
			st.close();
			// At least one row sets the status on and caches the first name; an empty table turns
			// the status off and clears the name to null.
			if(bulletinList.size()!=0){
				BulletinCacheData.setBulletinStatus(true);
				BulletinCacheData.setBulletinName(bulletinnameList.get(0));
			}else{
				BulletinCacheData.setBulletinStatus(false);
				BulletinCacheData.setBulletinName(null);
			}
		}catch(SQLException e){
			e.printStackTrace();
			// An SQLException returns here, so the cached lists below keep their previous
			// contents.
			return;
		}
		// The lists are stored only after the whole table has been read.
		BulletinCacheData.setBulletinNameList(bulletinnameList);
		BulletinCacheData.setBulletinList(bulletinList);		
	}
}
