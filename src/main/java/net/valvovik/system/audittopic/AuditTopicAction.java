/*
 * Servlet that lists topics awaiting audit or marks one topic audited, chosen by the action
 * parameter. Each request borrows a pooled connection for an AuditTopicBusiness, runs one branch
 * and returns the connection. It then forwards to the list page, or to the shared status page with
 * a message and a link back to the list.
 */
package net.valvovik.system.audittopic;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.AuditTopic;

/**
 * 主题管理Action
 */
public class AuditTopicAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE       = "page/audittopiclist.jsp";  // 查询后跳转到的页面
	private static String PROMPT_TARGET_PAGE      = "page/status.jsp";          // 提示页面
	private static String REFERER_TARGET_PAGE     = "audittopic.jsp?action=query"; // 过程提交完成后，返回的页面

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String action = "";
		RequestDispatcher requestDis = null;
		// A missing action stays the empty string, so the equals checks below never see null and
		// no branch matches.
		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}
		AuditTopicBusiness audittopicDAO = new AuditTopicBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		audittopicDAO.setConnection(conn);
		if(action.equals("query")){
			ArrayList<AuditTopic> audittopicList = audittopicDAO.getAuditTopicList();
			request.setAttribute("audittopicList", audittopicList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("audit")){
			String tid = request.getParameter("tid");
			// The tid parameter goes straight into the update; flag is false only when the update
			// threw SQLException.
			boolean flag = audittopicDAO.auditTopic(tid);
			if(flag){
				request.setAttribute("msg", "主题审核成功");
			}else{
				request.setAttribute("msg", "主题审核失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		// Runs even when a branch throws, and before the forward; the list is already copied into
		// an ArrayList on the request.
		ConnectionPool.freeConnection(conn);
		}
		// Missing or unknown actions leave requestDis null and get a 400 response instead of a
		// forward.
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
