/*
 * Logs a user out: deletes the h_uid and h_upwd cookies, replaces the session with a fresh one
 * holding ugid 1, and forwards to promptdisplay.jsp with the referer and type 7. doPost simply
 * delegates to doGet.
 */
package net.valvovik.forum.logout;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LogoutAction extends HttpServlet {
	private static String LOGOUT_PROMPT_TARGET_PAGE = "promptdisplay.jsp";

	// 处理退出请求
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String referer = request.getHeader("referer");
		Cookie[] cookie = request.getCookies();
		if (cookie != null) {
			for (int i = 0; i < cookie.length; i++) {
				if ("h_uid".equals(cookie[i].getName())) {
					// A zero max age, returned through addCookie, makes the browser discard this
					// cookie; other cookies are untouched.
					cookie[i].setMaxAge(0);
					response.addCookie(cookie[i]);
				}
				if ("h_upwd".equals(cookie[i].getName())) {
					cookie[i].setMaxAge(0);
					response.addCookie(cookie[i]);
				}
			}
		}
		HttpSession session = request.getSession();
		session.setAttribute("initiative", "");
		session.invalidate();
		
		// After invalidate the old session cannot be used, so a new one is created to carry ugid.
		session = request.getSession(true);
		session.setAttribute("ugid", 1);
		
		request.setAttribute("referer", referer);
		request.setAttribute("type", 7);
		RequestDispatcher requestDis = request
				.getRequestDispatcher(LOGOUT_PROMPT_TARGET_PAGE);
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}
}
