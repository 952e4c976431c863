/*
 * Servlet that shows the login form and processes login submissions, handling GET and POST alike.
 * With no action it forwards to the form page and passes the Referer header along. With
 * action=login it checks the optional captcha and security question, verifies the credentials
 * through LoginBusiness, updates online-user records and the session, and forwards to the prompt
 * page with a numeric type code that selects the message. Any other action gets a 400 response.
 */
package net.valvovik.forum.login;

import java.io.IOException;
import java.sql.Connection;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.common.util.MD5KeyGenerator;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.cache.CutlineCacheData;
import net.valvovik.forum.cache.QuestionCacheData;
import net.valvovik.forum.online.OnlineCount;
import net.valvovik.forum.pojo.LoginData;
import net.valvovik.forum.pojo.Online;

public class LoginAction extends HttpServlet {

	private static String LOGIN_TARGET_PAGE = "logindisplay.jsp";

	private static String LOGIN_PROMPT_TARGET_PAGE = "promptdisplay.jsp";

	// 处理登录请求
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		RequestDispatcher requestDis = null;
		String action = "";
		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}
		if (action.equals("login")) { // 提交登录信息

			// 比较验证码是否相同
			HttpSession session = request.getSession();
			if (ConfigCacheData.getLogincode() == 1) {// 如果验证码启动
				String code = (String) session.getAttribute("code");
				// The code is removed before it is compared, so a failed attempt cannot reuse it;
				// the session needs a newly issued code.
				session.removeAttribute("code");// 验证码只能使用一次

				if (code == null || !code.equals(request.getParameter("code"))) {// 验证码两次效验不相同
					request.setAttribute("type", 15);
					requestDis = request
							.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}
			// 比较问题答案是否相符
			if (ConfigCacheData.getLoginquestion() == 1){// 登录问题是否开启
				// Parameters arrive decoded as ISO-8859-1; turning them back into those bytes and
				// decoding as GBK recovers Chinese text before it is compared with the cached
				// answer.
				if(!QuestionCacheData.getAnswer().equals(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK"))){// 问题答案两次效验不相符
					request.setAttribute("type", 16);
					requestDis = request
							.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}

			LoginData loginDTO = new LoginData();
			// 对于含中文的字符串需进行转换
			loginDTO.setUsername(new String(request.getParameter("username")
					.getBytes("ISO-8859-1"), "GBK"));

			// 对用户提交的密码进行加密
			loginDTO.setPassword(MD5KeyGenerator.getKeyText(request
					.getParameter("password")));
			
			// 比较用户提交的数据是否与数据库中的相同
			LoginBusiness loginDAO = new LoginBusiness();
			Connection conn = ConnectionPool.getConnection();// 从缓冲池获取连接
			loginDAO.setConnection(conn);
			// After this call, isFlag decides success, and the user id and group id used below are
			// read from the same object.
			loginDAO.Login(loginDTO);

			// 如果相同，则将用户信息放入Session，并执行登录操作
			// 如果不同，则转向登录错误信息提示页面
			if (loginDTO.isFlag()) {
				// 如果登录成功则执行以下操作：
				// 1、更新该用户的最后访问时间及最后访问IP
				// 2、如果存在该用户的在线信息，则在线人数-1
				// 3、否则将在线人数+1，并新建该用户的在线信息（管理员使用对应的图例）
				// 4、将用户信息放入Session
				// 5、转向登录提示页面
				
				int ugid = loginDTO.getUsergroupid();
				int uid = loginDTO.getUserid();
				
				//更新用户表
				loginDAO.updateUser(new Date().toLocaleString(),request.getRemoteAddr(),uid);
				
				//更新OnlineCount类
				if(OnlineCount.judgeMember(uid)){//用户在线记录存在，则在线总人数-1
					OnlineCount.subPeople();
				}else{//用户不存在，则新建用户在线记录
					Online online = new Online();
					online.setUname(loginDTO.getUsername()); 
					// Groups 6, 7 and 8 get the legend picture keyed by their own group id plus a
					// 'manage' session marker; every other group gets the picture for id 1.
					if(ugid==6 || ugid==7 || ugid==8){
						online.setPic(CutlineCacheData.getCutlinePicByCid(ugid));
						session.setAttribute("manage","");
					}else{
						online.setPic(CutlineCacheData.getCutlinePicByCid(1));
					}
					
					OnlineCount.addMember();
					OnlineCount.addMember(online);
					OnlineCount.putMember(uid);
					
					session.setAttribute("online", online);
				}
				//将用户信息放入Session中
				session.setAttribute("uid", loginDTO.getUserid());
				session.setAttribute("uname", loginDTO.getUsername());
				session.setAttribute("ugid", ugid);
				
				// 放入Cookie
				int cookietime = Integer.parseInt(request
						.getParameter("cookietime"));
				// cookietime is the cookie lifetime in seconds; a value of 0 sets neither cookie.
				if (cookietime != 0) {
					Cookie hid = new Cookie("h_uid", ""
							+ loginDTO.getUserid());
					Cookie hpwd = new Cookie("h_upwd", loginDTO.getPassword());
					hid.setMaxAge(cookietime);
					hpwd.setMaxAge(cookietime);
					hpwd.setHttpOnly(true);
					response.addCookie(hid);
					response.addCookie(hpwd);
				}
				String referer = request.getParameter("referer");
				request.setAttribute("referer", referer);
				// Prompt codes used here: 15 bad captcha, 16 wrong answer, 5 login success, 6
				// login failure.
				request.setAttribute("type", 5);
			} else {
				request.setAttribute("type", 6);
			}
			// 将数据库连接放回连接池
			ConnectionPool.freeConnection(conn);
			requestDis = request.getRequestDispatcher(LOGIN_PROMPT_TARGET_PAGE);
		} else if (action.equals("")) { // 显示登录信息
			request.setAttribute("referer", request.getHeader("referer"));
			requestDis = request.getRequestDispatcher(LOGIN_TARGET_PAGE);
		}
		// Null only when action was neither empty nor login.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request, response);
	}
}
