/*
 * Servlet that lists users awaiting audit or audits one user, chosen by the action parameter. Each
 * request borrows a pooled connection for an AuditUserBusiness, runs one branch and returns the
 * connection in finally. It then forwards to the list page, or to the shared status page with a
 * message and a link back to the list. Missing or unknown actions get a 400.
 */
package net.valvovik.system.audituser;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.system.pojo.AuditUser;

/**
 * 用户管理Action
 */
public class AuditUserAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE       = "page/audituserlist.jsp";  // 查询后跳转到的页面
	private static String PROMPT_TARGET_PAGE      = "page/status.jsp";          // 提示页面
	private static String REFERER_TARGET_PAGE     = "audituser.jsp?action=query"; // 过程提交完成后，返回的页面

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String action = "";
		RequestDispatcher requestDis = null;
		if (request.getParameter("action") != null) {
			// Defaulting to the empty string keeps the equals checks safe when no action is sent.
			action = request.getParameter("action");
		}
		AuditUserBusiness audituserDAO = new AuditUserBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		audituserDAO.setConnection(conn);
		if(action.equals("query")){
			ArrayList<AuditUser> audituserList = audituserDAO.getAuditUserList();
			request.setAttribute("audituserList", audituserList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("audit")){
			String uid = request.getParameter("uid");
			// The new group id comes from UserGroupCacheData for a credit count of 0. The user
			// leaves the pending list only if that id differs from the group the list query
			// filters on.
			boolean flag = audituserDAO.auditUser(UserGroupCacheData.getUserGroupIdByCreditNum(0), uid);
			if(flag){
				request.setAttribute("msg", "用户审核成功");
			}else{
				request.setAttribute("msg", "用户审核失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}	
		} finally {
		// Returned before forwarding; the list has already been read fully into an ArrayList.
		ConnectionPool.freeConnection(conn);
		}
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
