/*
 * Servlet for threads awaiting audit. "query" stores the list of pending threads for the list
 * page. "audit" approves the thread named by tid and shows a status message with a link back to
 * the list. It uses the same pooled-connection handling as the other actions: freed in finally,
 * then a forward or a 400 response.
 */
package net.valvovik.system.auditthread;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.AuditThread;

/**
 * 帖子审核处理动作
 */

public class AuditThreadAction extends HttpServlet
{
	private static String QUERY_TARGET_PAGE = "page/auditthreadlist.jsp";
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	private static String REFERER_TARGET_PAGE = "auditthread.jsp?action=query";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// An empty action matches neither branch and leads to the 400 response.
		String action = "";
		RequestDispatcher requestDis = null;
		
		if (request.getParameter("action") != null)
		{
			action = request.getParameter("action");
		}
		
		AuditThreadBusiness auditthreadDAO = new AuditThreadBusiness();
		// Taken before the try so the finally block always frees it.
		Connection conn = ConnectionPool.getConnection();
		try {
		auditthreadDAO.setConnection(conn);
		
		if (action.equals("query"))
		{
			ArrayList<AuditThread> auditthreadList = auditthreadDAO.getAuditThreadList();
			request.setAttribute("auditthreadList", auditthreadList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if (action.equals("audit"))
		{
			String tid = request.getParameter("tid");
			// auditThread returns true whenever no SQLException is thrown, so the success message
			// does not prove that any thread changed.
			boolean flag = auditthreadDAO.auditThread(tid);
			
			if (flag)
			{
				request.setAttribute("msg", "帖子审核成功");
			}
			else
			{
				request.setAttribute("msg", "帖子审核失败");
			}
			
			// The link returns to the query list, where the approved thread no longer appears
			// because its status is now '1'.
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		
		} finally {
		ConnectionPool.freeConnection(conn);
		}
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// POST requests use the same dispatch as GET.
		doGet(request, response);
	}
}
