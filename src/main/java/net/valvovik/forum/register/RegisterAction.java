/*
 * Handles registration: with no action it forwards to the form page; with action "reg" it checks
 * the optional captcha and question answer, then validates and inserts the user through
 * RegisterBusiness. It then logs the new user in through the session and the online lists, and
 * forwards to the prompt page with a numeric "type" attribute naming the outcome. One pooled
 * connection is shared by RegisterBusiness and MsgBusiness and is freed before forwarding.
 */
package net.valvovik.forum.register;

import java.io.IOException;
import java.sql.Connection;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.common.util.MD5KeyGenerator;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.cache.CutlineCacheData;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.cache.QuestionCacheData;
import net.valvovik.forum.cache.RankCacheData;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.forum.msg.MsgBusiness;
import net.valvovik.forum.online.OnlineCount;
import net.valvovik.forum.pojo.Msg;
import net.valvovik.forum.pojo.Online;
import net.valvovik.forum.pojo.Register;

public class RegisterAction extends HttpServlet {
	private static String REGISTER_TARGET_PAGE = "registerdisplay.jsp";
	private static String REGISTER_PROMPT_TARGET_PAGE = "promptdisplay.jsp";

	/**
	 * A missing action parameter is treated as "", which selects the form page; "reg" runs the
	 * whole registration.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		RequestDispatcher requestDis = null;

		String action = "";

		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}

		if (action.equals("reg")) {
			HttpSession session = request.getSession();
			if (ConfigCacheData.getRegcode() == 1) {
				String code = (String) session.getAttribute("code");
				session.removeAttribute("code");// 验证码只能使用一次
				// A session holding no code (null) fails just like a wrong code, and both set type
				// 15.
				if (code == null || !code.equals(request.getParameter("code"))) {
					request.setAttribute("type", 15);
					requestDis = request.getRequestDispatcher(REGISTER_PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}

			// Parameters arrive decoded as ISO-8859-1, so their bytes are taken back and decoded
			// as GBK to recover Chinese text before comparing with the cached answer. A wrong
			// answer sets type 16.
			if (ConfigCacheData.getRegquestion() == 1 && !QuestionCacheData.getAnswer().equals(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK"))) {
				request.setAttribute("type", 16);
				requestDis = request.getRequestDispatcher(REGISTER_PROMPT_TARGET_PAGE);
				requestDis.forward(request, response);
				return;
			}

			Register registerDTO = new Register();

			registerDTO.setUsername(new String(request.getParameter("username").getBytes("ISO-8859-1"), "GBK"));

			// Only the MD5KeyGenerator.getKeyText result of the password goes into the DTO. The
			// email is stored as received, without the GBK re-decoding used for the name.
			registerDTO.setPassword(MD5KeyGenerator.getKeyText(request.getParameter("password")));

			registerDTO.setEmail(request.getParameter("email"));

			RegisterBusiness registerDAO = new RegisterBusiness();
			Connection conn = ConnectionPool.getConnection();
			registerDAO.setConnection(conn);

			// The name is checked before the email, so a request failing both sets type 20. Either
			// check also returns false on a database error.
			if (registerDAO.checkUserName(registerDTO.getUsername())) {
				if (registerDAO.checkEmail(registerDTO.getEmail())) {
					registerDTO.setRegip(request.getRemoteAddr());
					registerDTO.setRegdate(new Date());

					if (ConfigCacheData.getAudituser() == 1) {
						registerDTO.setUsergroupid(5); // 审核 用户组
					} else {
						registerDTO.setUsergroupid(UserGroupCacheData.getUserGroupIdByCreditNum(0));
					}

					registerDTO.setRankid(RankCacheData.getRankIdByTimeNum(0));

					registerDTO.setAdmingroupid(0);

					// registerUser writes the generated user id into registerDTO, and that id is
					// read back right after for the stats, online list, session and message.
					if (registerDAO.registerUser(registerDTO)) {
						int ugid = registerDTO.getUsergroupid();
						int uid = registerDTO.getUserid();
						String uname = registerDTO.getUsername();

						ForumStatCacheData.addNewUser(uid, uname);

						Online online = new Online();
						online.setUname(uname);
						// Groups 6, 7 and 8 use their own id as the cutline picture id, and every
						// other group uses cutline 1; for example, ugid 7 gets picture 7 and ugid
						// 5 gets picture 1.
						if (ugid == 6 || ugid == 7 || ugid == 8) {
							online.setPic(CutlineCacheData.getCutlinePicByCid(ugid));
						} else {
							online.setPic(CutlineCacheData.getCutlinePicByCid(1));
						}

						OnlineCount.addMember();
						OnlineCount.addMember(online);
						OnlineCount.putMember(uid);
						session.setAttribute("online", online);

						// Setting uid, uname and ugid in the session leaves the new user logged in
						// without a separate login step.
						session.setAttribute("uid", uid);
						session.setAttribute("uname", uname);
						session.setAttribute("ugid", ugid);

						request.setAttribute("type", 22);

						// The welcome message reuses the same connection, so it must be sent
						// before the connection is freed below. It is sent as user 1 named admin
						// and carries the registration date.
						if (ConfigCacheData.getSendmsg() == 1) {
							// 欢迎信息
							Msg msg = new Msg();
							msg.setTitle(ConfigCacheData.getMsgtitle());
							msg.setContent(ConfigCacheData.getMsgcontext());
							msg.setRevuid(uid);
							msg.setRevuname(uname);
							msg.setSenduid(1);
							msg.setSenduname("admin");
							msg.setSendtime(registerDTO.getRegdate());

							MsgBusiness msgDAO = new MsgBusiness();
							msgDAO.setConnection(conn);
							msgDAO.sendMsg(msg);
						}
					} else {
						request.setAttribute("type", 23);
					}
				} else {
					request.setAttribute("type", 21);
				}
			} else {
				request.setAttribute("type", 20);
			}

			// Every reg outcome reaches this line except the captcha and question failures, which
			// return before a connection is taken.
			ConnectionPool.freeConnection(conn);

			requestDis = request.getRequestDispatcher(REGISTER_PROMPT_TARGET_PAGE);
		} else if (action.equals("")) {
			requestDis = request.getRequestDispatcher(REGISTER_TARGET_PAGE);
		}

		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
