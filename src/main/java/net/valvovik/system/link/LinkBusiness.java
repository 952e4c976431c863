/*
 * Provides list, lookup, update, insert and delete operations on the valvovik_link table, plus a
 * refresh that copies every row into LinkCacheData. Every method works on the connection the
 * caller must set first and on the statement and result-set fields inherited from DataBase.
 * SQLExceptions are printed and swallowed. Methods that return data hand back whatever was
 * gathered so far. Methods that return a boolean report false. Writes here do not touch the cache,
 * so refreshLinkCache has to be called separately to publish changes.
 */
package net.valvovik.system.link;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.forum.cache.LinkCacheData;
import net.valvovik.system.pojo.Link;

/**
 * 友情链接操作业务层
 */
public class LinkBusiness extends DataBase {

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：友情链接列表
	 * @return ArrayList<Link>
	 */
	public ArrayList<Link> getLinkList() {

		// SELECT * is read by position, so the table's columns must stay in the order linkid,
		// linkname, linkread, linkurl, linklogo.
		String linkSQL = "SELECT * FROM valvovik_link";

		ArrayList<Link> linkList = new ArrayList<Link>();
		Link linkDTO;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(linkSQL);
			while (rs.next()) {
				linkDTO = new Link();
				linkDTO.setLinkid(rs.getString(1));
				linkDTO.setLinkname(rs.getString(2));
				linkDTO.setLinkread(rs.getString(3));
				linkDTO.setLinkurl(rs.getString(4));
				linkDTO.setLinklogo(rs.getString(5));

				linkList.add(linkDTO);
			}
			rs.close();
			st.close();
			return linkList;

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		// Reached only after an SQLException, returning the rows read before it; a failure while
		// reading the third row yields a list of two links.
		return linkList;
	}

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：根据链接标识,查询链接详细信息
	 * @return Link
	 */
	public Link getLinkDetailByLid(String lid) {
		String querySQL = "SELECT * FROM valvovik_link WHERE linkid=?";
		Link linkDTO = new Link();
		
		try {
			ps = conn.prepareStatement(querySQL);
			ps.setString(1, lid);
			rs = ps.executeQuery();

			// When no row matches lid, an empty Link comes back rather than null.
			if (rs.next()) {
				linkDTO.setLinkid(rs.getString(1));
				linkDTO.setLinkname(rs.getString(2));
				linkDTO.setLinkread(rs.getString(3));
				linkDTO.setLinkurl(rs.getString(4));
				linkDTO.setLinklogo(rs.getString(5));
			}
			rs.close();
			ps.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return linkDTO;
	}

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：修改友情链接详细信息
	 * @return final boolean
	 */
	public boolean modifyLinkByLid(Link linkDTO) {
		// linkid is bound last, as the fifth parameter, because it appears only in the WHERE
		// clause.
		String modifySQL = "UPDATE valvovik_link SET linkname=?,linkread=?,"
				 + "linkurl=?,linklogo=? WHERE linkid=?";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, linkDTO.getLinkname());
			ps.setString(2, linkDTO.getLinkread());
			ps.setString(3, linkDTO.getLinkurl());
			ps.setString(4, linkDTO.getLinklogo());
			ps.setString(5, linkDTO.getLinkid());

			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：创建友情链接
	 * @return final boolean
	 */
	public boolean createLink(Link linkDTO) {
		// linkid is left out of the insert, so its value is left to the database.
		String createSQL = "INSERT INTO valvovik_link (linkname,linkread," +
						   "linkurl,linklogo) VALUES (?,?,?,?)";
		try {
			ps = conn.prepareStatement(createSQL);
			ps.setString(1, linkDTO.getLinkname());
			ps.setString(2, linkDTO.getLinkread());
			ps.setString(3, linkDTO.getLinkurl());
			ps.setString(4, linkDTO.getLinklogo());
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：刷新Cache中的链接列表数据
	 * @return final void
	 */
	public void refreshLinkCache() {
		String querySQL = "SELECT linkname,linkread,linkurl,linklogo FROM valvovik_link";
		// This is the forum package's Link, not the system one used above, and the query fetches
		// no linkid for it.
		ArrayList<net.valvovik.forum.pojo.Link> linkList = 
			new ArrayList<net.valvovik.forum.pojo.Link>();
		net.valvovik.forum.pojo.Link linkDTO;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				linkDTO = new net.valvovik.forum.pojo.Link();
				linkDTO.setLinkname(rs.getString(1));
				linkDTO.setLinkread(rs.getString(2));
				linkDTO.setLinkurl(rs.getString(3));
				linkDTO.setLinklogo(rs.getString(4));
				linkList.add(linkDTO);
			}
			rs.close();
			st.close();

		} catch (SQLException e) {
			e.printStackTrace();
			// Returning here leaves the cached list as it was, so a failed read never publishes a
			// partial list.
			return;
		}

		// The cache is swapped for a new list only after every row has been read.
		LinkCacheData.setLinkList(linkList);
		return ;
	}

	/**
	 * 文件名：LinkBusiness.java 
	 * 功能：根据链接标识,删除链接信息
	 * @return final boolean
	 */
	public boolean deleteLinkByLid(String lid) {
		String deleteSQL = "DELETE FROM valvovik_link WHERE linkid=?";
		try {
			ps = conn.prepareStatement(deleteSQL);
			ps.setString(1, lid);
			// Returns true even when no row has that linkid, because the affected-row count is
			// ignored.
			ps.executeUpdate();
			ps.close();	
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
}
