/*
 * Handles user-group administration, chosen by the action parameter. query lists all groups,
 * detail shows one, and init opens the creation form. mod, create and del change
 * valvovik_usergroup through UserGroupBusiness, and after a change they call refreshUserGroupCache
 * so that the shared group cache is read again from the table. The pooled connection is released
 * in a finally block before any forward. When no branch matches, the response is a 400 error
 * instead of a forward.
 */
package net.valvovik.system.usergroup;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.UserGroup;

@SuppressWarnings("serial")
public class UserGroupAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE = "page/usergrouplist.jsp";

	private static String DETAIL_TARGET_PAGE = "page/usergroupdetail.jsp";

	private static String CREATE_USERGROUP_TARGET_PAGE = "page/createusergroup.jsp";

	private static String PROMPT_TARGET_PAGE = "page/status.jsp";

	private static String REFERER_TARGET_PAGE = "usergroup.jsp?action=query";

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The empty default lets a request without an action fall through every branch to the 400
		// response.
		String action = "";
		RequestDispatcher requestDis = null;

		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}
		UserGroupBusiness usergroupDAO = new UserGroupBusiness();
		Connection conn = ConnectionPool.getConnection();
		// The try starts right after the connection is borrowed. Any exception below, including
		// NumberFormatException from a bad numeric parameter, still returns the connection to the
		// pool.
		try {
		usergroupDAO.setConnection(conn);

		if (action.equals("query")) {
			ArrayList<UserGroup> usergroupList = usergroupDAO
					.getUserGroupList();
			request.setAttribute("usergroupList", usergroupList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		} else if (action.equals("detail")) {
			// ugid must parse as an int because getUserGroupByUGid takes an int. If no group has
			// that id, the page receives a UserGroup with nothing copied from the database.
			int ugid = Integer.parseInt(request.getParameter("ugid"));
			UserGroup usergroupDTO = usergroupDAO.getUserGroupByUGid(ugid);
			request.setAttribute("usergroupDetail", usergroupDTO);
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		} else if (action.equals("mod")) {
			// Here ugid stays a string and becomes the WHERE key of the update; of all the fields,
			// only startcredit is parsed, and an empty value for it throws NumberFormatException.
			UserGroup usergroupDTO = new UserGroup();
			usergroupDTO.setUsergroupid(request.getParameter("ugid"));
			// The name is read back as ISO-8859-1 bytes and decoded as GBK so that Chinese group
			// names are stored correctly.
			usergroupDTO.setUsergroupname(new String(request.getParameter(
					"usergroupname").getBytes("ISO-8859-1"), "GBK"));
			usergroupDTO.setVisit(request.getParameter("visit"));
			usergroupDTO.setViewtopic(request.getParameter("viewtopic"));
			usergroupDTO.setViewthread(request.getParameter("viewthread"));
			usergroupDTO.setViewuser(request.getParameter("viewuser"));
			usergroupDTO.setPost(request.getParameter("post"));
			usergroupDTO.setReply(request.getParameter("reply"));
			usergroupDTO.setStartcredit(Integer.parseInt(request
					.getParameter("startcredit")));

			boolean flag = usergroupDAO.modifyUserGroupByUGid(usergroupDTO);
			if (flag) {
				// The cache is rebuilt only after a successful update, so a failed write leaves
				// the cached maps as they were.
				usergroupDAO.refreshUserGroupCache();
				request.setAttribute("msg", "用户组更新成功");
			} else {
				request.setAttribute("msg", "用户组更新失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if (action.equals("init")) {
			requestDis = request
					.getRequestDispatcher(CREATE_USERGROUP_TARGET_PAGE);
		} else if (action.equals("create")) {
			// No id is set: the INSERT leaves the id column to the database, and createUserGroup
			// writes the type column itself.
			UserGroup usergroupDTO = new UserGroup();
			// Same GBK decoding as in the mod branch.
			usergroupDTO.setUsergroupname(new String(request.getParameter(
					"usergroupname").getBytes("ISO-8859-1"), "GBK"));
			usergroupDTO.setVisit(request.getParameter("visit"));
			usergroupDTO.setViewtopic(request.getParameter("viewtopic"));
			usergroupDTO.setViewthread(request.getParameter("viewthread"));
			usergroupDTO.setViewuser(request.getParameter("viewuser"));
			usergroupDTO.setPost(request.getParameter("post"));
			usergroupDTO.setReply(request.getParameter("reply"));
			usergroupDTO.setStartcredit(Integer.parseInt(request
					.getParameter("startcredit")));

			boolean flag = usergroupDAO.createUserGroup(usergroupDTO);

			if (flag) {
				usergroupDAO.refreshUserGroupCache();
				request.setAttribute("msg", "用户组添加成功");
			} else {
				request.setAttribute("msg", "用户组添加失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if (action.equals("del")) {
			String ugid = request.getParameter("ugid");
			boolean flag = usergroupDAO.deleteUserGroupByUGid(ugid);
			// The cache is rebuilt whether or not the delete succeeded, and once more when it did.
			usergroupDAO.refreshUserGroupCache();

			if (flag) {
				usergroupDAO.refreshUserGroupCache();
				request.setAttribute("msg", "用户组删除成功");
			} else {
				request.setAttribute("msg", "用户组删除失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		ConnectionPool.freeConnection(conn);
		}

		// Reached when no branch matched, for example with a missing or unknown action. Returning
		// here means forward is never called on a null dispatcher.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	/**
	 * POST shares GET's handling.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

}
