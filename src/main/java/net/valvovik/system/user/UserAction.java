/*
 * Handles one user-administration request, chosen by the action parameter. init shows the search
 * page, detail looks up a user by name, mod updates one user and del removes one. Each request
 * borrows a pooled connection and hands it to a UserBusiness for all SQL work. The connection goes
 * back to the pool before the request is forwarded to a JSP, which reads the results or a status
 * message from request attributes. Every status page gets a referer attribute pointing at the init
 * view, and POST follows the same path as GET.
 */
package net.valvovik.system.user;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.common.util.MD5KeyGenerator;
import net.valvovik.system.pojo.User;
import net.valvovik.system.pojo.UserGroup;

@SuppressWarnings("serial")
public class UserAction extends HttpServlet {
	private static String DETAIL_TARGET_PAGE = "page/userdetail.jsp";

	private static String INIT_TARGET_PAGE = "page/inituser.jsp";

	private static String PROMPT_TARGET_PAGE = "page/status.jsp";

	/**
	 * Placed in the referer attribute of every status page built here, so the user is led back to
	 * the init action.
	 */
	private static String REFERER_TARGET_PAGE = "user.jsp?action=init";

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// The empty default keeps the equals checks below from ever running on null when no action
		// is sent.
		String action = "";
		RequestDispatcher requestDis = null;

		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}

		// Every query below runs on this pooled connection, so it has to be handed over before the
		// first business call and returned to the pool after the last one.
		UserBusiness userDAO = new UserBusiness();
		Connection conn = ConnectionPool.getConnection();
		userDAO.setConnection(conn);

		// 初始化用户查询页面
		if (action.equals("init")) {
			requestDis = request.getRequestDispatcher(INIT_TARGET_PAGE);
		} else if (action.equals("detail")) {// 查看具体用户信息
			// The parameter is turned back into ISO-8859-1 bytes and decoded as GBK, so a Chinese
			// name can match the stored one; a request without a username parameter throws
			// NullPointerException here.
			String username = new String(request.getParameter("username").getBytes("ISO-8859-1"), "GBK");// 获取需要查询的用户名

			if (userDAO.checkUserName(username)) {// 检查用户是否存在
				User userDTO = userDAO.getUserDetailByUname(username);// 获取用户详细信息
				ArrayList<UserGroup> usergroupList = userDAO.getUserGroupList();// 获取用户组列表
				request.setAttribute("usergroupList", usergroupList);
				request.setAttribute("userDetail", userDTO);// 将用户详细信息存入Request
				requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
			} else {// 用户不存在返回错误提示
				request.setAttribute("msg", "无此用户，请重新输入");
				request.setAttribute("referer", REFERER_TARGET_PAGE);
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
		} else if (action.equals("mod")) {
			User userDTO = new User();
			// The numeric group id only chooses admingroupid: 6 gives "3", 7 gives "2", 8 gives
			// "1" and any other value gives "0". The raw string is stored as usergroupid below,
			// and a non-numeric value throws NumberFormatException.
			int ugid = Integer.parseInt(request.getParameter("usergroupid"));

			if (ugid == 6) {
				userDTO.setAdmingroupid("3");
			} else if (ugid == 7) {
				userDTO.setAdmingroupid("2");
			} else if (ugid == 8) {
				userDTO.setAdmingroupid("1");
			} else {
				userDTO.setAdmingroupid("0");
			}
			String newpwd = request.getParameter("newpassword");

			// credit and postnum must be integers; an empty field throws NumberFormatException
			// before anything is written.
			userDTO.setCredit(Integer.parseInt(request.getParameter("credit")));
			userDTO.setPostnum(Integer.parseInt(request.getParameter("postnum")));
			userDTO.setUsergroupid(request.getParameter("usergroupid"));
			userDTO.setUserid(request.getParameter("userid"));
			if (!newpwd.equals("")) {// 判断是否为新密码，若是新密码则重新获取密码
				userDTO.setPassword(MD5KeyGenerator.getKeyText(newpwd));
			} else {
				// The update writes this value to the password column unchanged, so it must
				// already be in the form that column holds.
				userDTO.setPassword(request.getParameter("password"));
			}
			// flag is false only when the UPDATE raises SQLException; a userid that matches no row
			// still reports success.
			boolean flag = userDAO.modifyUserByUserObject(userDTO);

			if (flag) {
				request.setAttribute("msg", "用户更新成功");
			} else {
				request.setAttribute("msg", "用户更新失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if (action.equals("del")) {
			String userid = request.getParameter("userid");
			// As with mod, the delete reports failure only on SQLException, so an unknown userid
			// still shows the success message.
			boolean flag = userDAO.deleteUserByUid(userid);

			if (flag) {
				request.setAttribute("msg", "用户删除成功");
			} else {
				request.setAttribute("msg", "用户删除失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}

		// The connection is released before forwarding, so the JSP works only from the request
		// attributes set above.
		ConnectionPool.freeConnection(conn);

		requestDis.forward(request, response);
	}

	/**
	 * POST shares GET's handling, so forms may submit with either method.
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}

}
