/*
 * Reads and updates the eight anti-flood columns of the single settings row with id=1 in
 * valvovik_config. It uses the connection the caller set and the statement and result-set fields
 * inherited from DataBase. Each method catches SQLException and prints its stack trace rather than
 * passing it on.
 */
package net.valvovik.system.douche;

import java.sql.SQLException;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.Douche;

/**
 * 有关防灌水的操作层
 */
public class DoucheBusiness extends DataBase {

	/**
	 * 文件名：DoucheBusiness.java 
	 * 功能：查询论坛设置中的防灌水设置信息
	 * @return Douche
	 */
	public Douche getDoucheDetail() {
		// Result columns 1 to 8 follow this SELECT order, with the four code columns before the
		// four question columns, which is why the setters below are not in the DTO's field order.
		String querySQL = "SELECT logincode,regcode,postcode,replycode,loginquestion,regquestion,postquestion,replyquestion FROM valvovik_config WHERE id=1";
		Douche doucheDTO = new Douche();
		
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);

			// If no row has id=1, the returned Douche keeps whatever values its constructor
			// leaves.
			if (rs.next()) {
				doucheDTO.setLogincode(rs.getString(1));
				doucheDTO.setRegcode(rs.getString(2));
				doucheDTO.setPostcode(rs.getString(3));
				doucheDTO.setReplycode(rs.getString(4));
				doucheDTO.setLoginquestion(rs.getString(5));
				doucheDTO.setRegquestion(rs.getString(6));
				doucheDTO.setPostquestion(rs.getString(7));
				doucheDTO.setReplyquestion(rs.getString(8));
			}
			rs.close();
			st.close();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return doucheDTO;
	}

	/**
	 * 文件名：DoucheBusiness.java 
	 * 功能：修改论坛设置中的防灌水设置信息
	 * @return boolean
	 */
	public boolean modifyDouche(Douche doucheDTO) {
		// Placeholder positions 1 to 8 must match the setString calls below, in the same
		// code-then-question order as the query.
		String modifySQL = "UPDATE valvovik_config SET logincode=?,regcode=?,postcode=?,replycode=?," +
							"loginquestion=?,regquestion=?,postquestion=?,replyquestion=? WHERE id=1";
		try {
			ps = conn.prepareStatement(modifySQL);
			ps.setString(1, doucheDTO.getLogincode());
			ps.setString(2, doucheDTO.getRegcode());
			ps.setString(3, doucheDTO.getPostcode());
			ps.setString(4, doucheDTO.getReplycode());
			ps.setString(5, doucheDTO.getLoginquestion());
			ps.setString(6, doucheDTO.getRegquestion());
			ps.setString(7, doucheDTO.getPostquestion());
			ps.setString(8, doucheDTO.getReplyquestion());
			// The update count is not checked, so true means only that no SQLException occurred,
			// even if no row with id=1 exists.
			ps.execute();
			ps.close();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
	}
}
