/*
 * Reads every row of the grade-log table into GradeLog objects, using the conn, st and rs fields
 * inherited from DataBase. The caller must supply conn through setConnection first and keeps
 * ownership of it; only the statement and result set are closed here.
 */
package net.valvovik.system.gradelog;

import java.sql.SQLException;
import java.util.ArrayList;

import net.valvovik.common.framework.DataBase;
import net.valvovik.system.pojo.GradeLog;

/**
 * 有关积分变动日志的操作层
 */
public class GradeLogBusiness extends DataBase {

	/**
	 * 文件名：GradeLogBusiness.java 
	 * 功能：积分变动日志列表
	 * @return ArrayList<GradeLog>
	 */
	public ArrayList<GradeLog> getGradeLogList() {

		// No WHERE or ORDER BY, so all rows come back in whatever order the database returns them.
		String querySQL = "SELECT reason,credit,username,userid,topicid,topicname,gradedate FROM valvovik_gradelog";

		ArrayList<GradeLog> gradelogList = new ArrayList<GradeLog>();
		GradeLog gradelogDTO;
		try {
			st = conn.createStatement();
			rs = st.executeQuery(querySQL);
			while (rs.next()) {
				gradelogDTO = new GradeLog();
				// Indexes follow the SELECT list: 1 reason, 2 credit, 3 username, 4 userid, 5
				// topicid, 6 topicname, 7 gradedate, which alone is read as a timestamp.
				gradelogDTO.setReason(rs.getString(1));
				gradelogDTO.setCredit(rs.getString(2));
				gradelogDTO.setUsername(rs.getString(3));
				gradelogDTO.setUserid(rs.getString(4));
				gradelogDTO.setTopicid(rs.getString(5));
				gradelogDTO.setTopicname(rs.getString(6));
				gradelogDTO.setGradedate(rs.getTimestamp(7));
				gradelogList.add(gradelogDTO);
			}
			rs.close();
			st.close();
			return gradelogList;

		} catch (SQLException e) {
			// The error is only printed; rows added before the failure stay in the list returned
			// below.
			e.printStackTrace();
		}
		
		return gradelogList;
	}

}
