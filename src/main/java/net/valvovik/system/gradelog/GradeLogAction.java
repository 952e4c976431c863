/*
 * Serves the grade-log listing: doGet reads the action parameter, borrows a pooled connection and
 * hands it to a GradeLogBusiness, loads all log rows into a list stored as the request attribute
 * gradelogList, returns the connection, then forwards to the list page. POST requests take the
 * same path because doPost delegates to doGet.
 */
package net.valvovik.system.gradelog;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.GradeLog;

/**
 * 处理与积分相关的请求
 * 
 */
public class GradeLogAction extends HttpServlet {
	
	/*******************************************************
	 * 定义变量
	 *******************************************************/
	private static String QUERY_TARGET_PAGE = "page/gradeloglist.jsp";	// 积分日志查询目标页面
	private static String MOD_TARGET_PAGE = "page/status.jsp"; 			// 积分策略修改目标页面
	
	/***************************************************************************
	 * 函数：doGet
	 * @param request 请求对象
	 * @param response 响应对象
	 * @throws ServletException 如果请求无效
	 * @throws IOException 请求处理可能产生的异常
	 **************************************************************************/
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		// Starting from the empty string lets the equals checks below run without a null check
		// when the action parameter is absent.
		String action = "";	//操作类型
		RequestDispatcher requestDis = null;	//请求分发器
		
		if( request.getParameter("action") != null )
			action = request.getParameter("action");
		
		GradeLogBusiness gradelogDAO = new GradeLogBusiness();
		Connection conn = ConnectionPool.getConnection();	// 从数据库连接池中获得一个连接
		// The business object reads through this connection, so it must be set before
		// getGradeLogList is called.
		gradelogDAO.setConnection(conn);
		
		if( action.equals("query") ) {// 查询积分变动日志列表
			// Returns an empty list, not null, when there are no rows or the query fails, so the
			// page can iterate it directly.
			ArrayList<GradeLog> gradelogList = gradelogDAO.getGradeLogList();
			request.setAttribute("gradelogList", gradelogList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		} 
		
		// The connection goes back to the pool before forwarding, so the JSP must work only from
		// the list already placed in the request.
		ConnectionPool.freeConnection(conn);	// 操作完毕，释放一个数据库连接回连接池
		requestDis.forward(request,response);	// 请求分发
		return;
	}

	/***************************************************************************
	 * 函数：doPost
	 * @param request 请求对象
	 * @param response 响应对象
	 * @throws ServletException 如果请求无效
	 * @throws IOException 请求处理可能产生的异常
	 **************************************************************************/
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET and POST share one code path, so a form may submit with either method.
		doGet(request,response);	// 转发请求
		return;
	}
}
