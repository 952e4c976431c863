/*
 * Servlet that picks one of three branches from the "action" parameter, with POST handled the same
 * as GET. It takes a pooled connection and hands it to AdminGroupBusiness. "query" stores the
 * group list, "detail" stores one group, and "mod" builds a group from form fields, updates it and
 * stores a result message plus a link back to the list. The connection is returned in the finally
 * block before forwarding to the chosen JSP, and a missing or unknown action gets a 400 response.
 */
package net.valvovik.system.admingroup;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.AdminGroup;

public class AdminGroupAction extends HttpServlet
{
	private static String QUERY_TARGET_PAGE = "page/admingrouplist.jsp";
	private static String DETAIL_TARGET_PAGE = "page/admingroupdetail.jsp";
	private static String MODIFY_TARGET_PAGE = "page/status.jsp";
	/**
	 * Passed to the status page as "referer" so it can link back to the group list.
	 */
	private static String REFERER_TARGET_PAGE = "admingroup.jsp?action=query";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// An empty default keeps the equals calls below from throwing when the parameter is
		// absent; an empty action matches no branch and ends in the 400 response.
		String action = "";
		RequestDispatcher requestDis = null;
		
		if (request.getParameter("action") != null)
		{
			action = request.getParameter("action");
		}
		
		AdminGroupBusiness admingroupDAO = new AdminGroupBusiness();
		// Taken before the try so the finally block frees it even when a DAO call throws.
		Connection conn = ConnectionPool.getConnection();
		try {
		admingroupDAO.setConnection(conn);
		
		if (action.equals("query"))
		{
			ArrayList<AdminGroup> admingroupList = admingroupDAO
					.getAdminGroupList();
			request.setAttribute("admingroupList", admingroupList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if (action.equals("detail"))
		{
			String agid = request.getParameter("agid");
			AdminGroup admingroupDTO = admingroupDAO.getAdminGroupByAGid(agid);
			request.setAttribute("admingroupDetail", admingroupDTO);

			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		}
		else if (action.equals("mod"))
		{
			String agid = request.getParameter("agid");

			AdminGroup admingroupDTO = new AdminGroup();
			admingroupDTO.setAdmingroupid(agid);
			// The container decoded the raw bytes as ISO-8859-1, so getBytes recovers them byte
			// for byte and they are decoded again as GBK, which keeps Chinese names intact. The
			// parameter must be present, because getBytes on null would throw.
			admingroupDTO.setAdmingroupname(new String(request
					.getParameter("admingroupname").getBytes("ISO-8859-1"), "GBK"));
			// The permission fields are copied as raw strings with no re-decoding or checks; the
			// DAO stores them as given.
			admingroupDTO.setToptype(request.getParameter("toptype"));
			admingroupDTO.setElitetype(request.getParameter("elitetype"));
			admingroupDTO.setHighlight(request.getParameter("highlight"));
			admingroupDTO.setMovetopic(request.getParameter("movetopic"));
			admingroupDTO.setLocktopic(request.getParameter("locktopic"));
			admingroupDTO.setDeltopic(request.getParameter("deltopic"));
			admingroupDTO.setScore(request.getParameter("score"));
			admingroupDTO.setDelthread(request.getParameter("delthread"));
			admingroupDTO.setShieldthread(request.getParameter("shieldthread"));
			admingroupDTO.setViewip(request.getParameter("viewip"));
			admingroupDTO.setBanip(request.getParameter("banip"));
			admingroupDTO.setBanuser(request.getParameter("banuser"));
			admingroupDTO.setEdituser(request.getParameter("edituser"));
			// The update reports success only when a row changed, so an unknown agid shows the
			// failure message.
			if (admingroupDAO.modifyAdminGroupByAGid(admingroupDTO))
				request.setAttribute("msg", "管理组更新成功");
			else
				request.setAttribute("msg", "管理组更新失败");
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			
			requestDis = request.getRequestDispatcher(MODIFY_TARGET_PAGE);
		}
		
		} finally {
		// Because the connection is freed before forwarding, the JSP sees only the data already
		// copied into request attributes.
		ConnectionPool.freeConnection(conn);
		}
		// A null dispatcher means no branch matched the action.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException
	{
		// Form posts, including "mod", go through the same dispatch as GET.
		doGet(request, response);
	}
}
