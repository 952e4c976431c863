/*
 * Lets a logged-in user of group 8 enter the management back end by entering their password again.
 * The servlet reads the action parameter and checks the session's ugid, which must hold an
 * Integer. It then shows the login form, or a prompt page. For action "systemlogin" it hashes the
 * submitted password with MD5KeyGenerator and has SystemLoginBusiness compare it with the
 * session's uname over a pooled connection. Success sets a "system" session attribute and
 * redirects to the back-end index.
 */
package net.valvovik.system.systemlogin;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.common.util.MD5KeyGenerator;

public class SystemLoginAction extends HttpServlet {
	private static String LOGIN_TARGET_PAGE = "systemlogindisplay.jsp";
	private static String SYSTEM_TARGET_PAGE = "system/index.htm";
	private static String LOGIN_PROMPT_TARGET_PAGE = "promptdisplay.jsp";
	
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		RequestDispatcher requestDis = null;
		String action = "";
		if(request.getParameter("action") != null){
			action = request.getParameter("action");
		}
		HttpSession session = request.getSession();
		
		// The group check is repeated in this branch because a request can arrive here directly
		// with action=systemlogin. A failing check forwards at once and returns before any hashing
		// or database work.
		if(action.equals("systemlogin")){
			int ugid = (Integer)session.getAttribute("ugid");
			if(ugid!=8){//普通用户不具备管理后台的权限
				request.setAttribute("type", 50);
				requestDis = request.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
				requestDis.forward(request, response);
				return;
			}
			
			String password = MD5KeyGenerator.getKeyText(request.getParameter("password"));
			String uname = (String)session.getAttribute("uname");
			SystemLoginBusiness systemloginDAO = new SystemLoginBusiness(); 
			
			// The pooled connection is held only for the single SystemLogin call and is returned
			// before the response is written.
			Connection conn = ConnectionPool.getConnection();
			systemloginDAO.setConnection(conn);
			
			boolean flag = systemloginDAO.SystemLogin(uname, password);
			
			ConnectionPool.freeConnection(conn);
			
			if(flag){
				// The stored value is an empty string; the code sets the attribute and puts no
				// data in it.
				session.setAttribute("system", "");
				response.sendRedirect(SYSTEM_TARGET_PAGE);
				return;
			}
			else{
				// A rejected password falls through to the shared forward at the end of the
				// method, which sends the prompt page with type 6.
				request.setAttribute("type", 6);
				requestDis = request.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
			}
		}
		else if(action.equals("")){
			int ugid = (Integer)session.getAttribute("ugid");
			if(ugid!=8){//普通用户不具备管理后台的权限
				request.setAttribute("type", 50);
				requestDis = request.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
			}
			else{
				request.setAttribute("flag", true);
				requestDis = request.getRequestDispatcher(LOGIN_TARGET_PAGE);
			}
		}
		requestDis.forward(request, response);
	}
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		doGet(request,response);
	}
}
