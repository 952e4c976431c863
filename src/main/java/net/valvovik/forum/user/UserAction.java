/*
 * Looks up a user by the raw "uid" request parameter on a pooled connection and forwards to the
 * user display page with the result under "userDetail". Any request method takes the same path.
 */
package net.valvovik.forum.user;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.pojo.User;

public class UserAction extends HttpServlet {

	private static String TARGET_PAGE = "userdisplay.jsp";

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// The id is passed on as the unconverted string parameter; turning it into a number is
		// left to getUserByUid.
		String uid = request.getParameter("uid");
		// 获取连接
		Connection conn = ConnectionPool.getConnection();
		UserBusiness userDAO = new UserBusiness();
		userDAO.setConnection(conn);
		User userDTO = userDAO.getUserByUid(uid);
		// 使用完后快放入连接池
		ConnectionPool.freeConnection(conn);

		// 将信息放入request作用域以供jsp页面调用
		request.setAttribute("userDetail", userDTO);

		RequestDispatcher requestDis = request.getRequestDispatcher(TARGET_PAGE);
		requestDis.forward(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled exactly like GET.
		doGet(request,response);
	}

}
