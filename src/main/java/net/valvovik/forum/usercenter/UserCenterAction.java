/*
 * Serves a signed-in user's personal center, with the identity taken from the session and never
 * from the request. The "action" parameter picks the main view, a control panel ("control") or a
 * change ("update"), and "type" picks userinfo, account, signature or head. One pooled connection
 * is attached to a fresh UserCenterBusiness for every query. It is returned in a finally block
 * before the page is chosen. Update outcomes go to one prompt page as "flag": 1 success, 0
 * failure, 2 wrong old password. An unknown action, or an unknown control type, ends in a 400
 * response.
 */
package net.valvovik.forum.usercenter;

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
import net.valvovik.forum.pojo.Account;
import net.valvovik.forum.pojo.User;
import net.valvovik.forum.pojo.UserInfo;

/*
 * 这个Servlet是用来执行用户个人帐户的信息的更新操作,通过传参来确定是那一块的更新
 * type:
 *     userinfo:更新用户信息
 *     account:更新用户帐户
 *     signature:更新签名
 *     head:更新头像
 */
public class UserCenterAction extends HttpServlet {

	/**
	 * These are relative paths, so getRequestDispatcher resolves them against the current
	 * request's path.
	 */
	private static String MAIN_TARGET_PAGE = "usercenter/usercenterdisplay.jsp";
	private static String USERINFO_TARGET_PAGE = "usercenter/userinfodisplay.jsp";
	private static String ACCOUNT_TARGET_PAGE = "usercenter/accountdisplay.jsp";
	private static String SIGNATURE_TARGET_PAGE = "usercenter/signaturedisplay.jsp";
	private static String HEAD_TARGET_PAGE = "usercenter/headdisplay.jsp";
	private static String UPDATE_PROMPT_TARGET_PAGE = "usercenter/promptdisplay.jsp";

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// A missing action parameter falls back to the main page.
		String action = "main"; // 默认进入主页面
		RequestDispatcher requestDis = null;
		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}

		// 通过Session把用户的信息传过来
		HttpSession session = request.getSession();
		// The session must already hold an Integer under "uid". Every branch reads and writes only
		// that user's rows.
		int uid = (Integer) session.getAttribute("uid");

		UserCenterBusiness usercenterDAO = new UserCenterBusiness(); // 数据库访问对象
		Connection conn = ConnectionPool.getConnection(); // 获取连接
		// The finally block returns the connection to the pool even when a branch throws.
		try {
		usercenterDAO.setConnection(conn);

		// 实现所有的分支跳转放
		if (action.equals("main")) { // 主页面显示
			User userDTO = usercenterDAO.getUserDetailByUid(uid);
			// The detail query does not select username or userid, so they are filled in from the
			// session and the uid here.
			userDTO.setUsername((String) session.getAttribute("uname"));
			userDTO.setUserid(uid);
			request.setAttribute("userDetail", userDTO);
			requestDis = request.getRequestDispatcher(MAIN_TARGET_PAGE);
		} else if (action.equals("control")) { // 各个控制面板的显示
			String type = request.getParameter("type");
			if (type.equals("userinfo")) { // 用户信息面板
				UserInfo userinfoDTO = usercenterDAO.getUserInfoDetailByUid(uid);
				request.setAttribute("userinfoDetail", userinfoDTO);
				requestDis = request.getRequestDispatcher(USERINFO_TARGET_PAGE);
			} else if (type.equals("account")) { // 用户帐户面板
				// The account panel is a form only, so no data is loaded for it.
				requestDis = request.getRequestDispatcher(ACCOUNT_TARGET_PAGE);
			} else if (type.equals("signature")) { // 签名
				request.setAttribute("signature",
						usercenterDAO.getSignatureByUid(uid));
				requestDis = request
						.getRequestDispatcher(SIGNATURE_TARGET_PAGE);
			} else if (type.equals("head")) { // 头像
				request.setAttribute("head", usercenterDAO.getHeadByUid(uid));
				requestDis = request.getRequestDispatcher(HEAD_TARGET_PAGE);
			}
		} else if (action.equals("update")) { // 信息修改操作
			String type = request.getParameter("type");

			if (type.equals("userinfo")) { // 更新用户信息
				// 昵称和所在地按ISO-8859-1取出后转为GBK
				UserInfo userinfo = new UserInfo();
				userinfo.setGender(request.getParameter("gender"));
				// ISO-8859-1 maps each byte to exactly one char, so getBytes gives back the raw
				// submitted bytes, which are then decoded as GBK. For example, the two bytes of
				// one GBK character arrive as two Latin-1 chars and come out as one char.
				userinfo.setNickname(new String(request
						.getParameter("nickname").getBytes("ISO-8859-1"), "GBK"));
				userinfo.setBirthday(request.getParameter("birthday"));
				userinfo.setLocation(new String(request
						.getParameter("location").getBytes("ISO-8859-1"),
						"GBK"));
				userinfo.setQq(request.getParameter("qq"));
				userinfo.setTaobao(request.getParameter("taobao"));
				userinfo.setMsn(request.getParameter("msn"));
				userinfo.setBlog(request.getParameter("blog"));
				userinfo.setSite(request.getParameter("site"));
				userinfo.setUserid(uid);
				if (usercenterDAO.updateUserInfo(userinfo))
					request.setAttribute("flag", 1); // 更新成功
				else
					request.setAttribute("flag", 0); // 更新失败
			} else if (type.equals("account")) { // 更新用户帐户
				// The old password is hashed before the comparison, because the stored value is
				// compared against MD5KeyGenerator output.
				String password = MD5KeyGenerator.getKeyText(request
						.getParameter("password")); // 旧密码
				String newpassword = request.getParameter("newpassword"); // 新密码
				String email = request.getParameter("email");// 电子邮箱
				// The account is preloaded so that blank fields keep their stored values. Because
				// updateAccount rewrites both columns, the old values are written back.
				Account accountDTO = usercenterDAO.getAccountByUid(uid);
				accountDTO.setUid(uid);
				if (password.equals(accountDTO.getPassword())) { // 如果密码相符才能更新
					if (!newpassword.equals(""))
						accountDTO
								.setPassword(MD5KeyGenerator
										.getKeyText(newpassword));
					if (!email.equals(""))
						accountDTO.setEmail(email);
					if (usercenterDAO.updateAccount(accountDTO))
						request.setAttribute("flag", 1); // 更新成功
					else
						request.setAttribute("flag", 0); // 更新失败
				} else
					request.setAttribute("flag", accountDTO.getPassword() == null ? 0 : 2); // 密码错误（帐户未能读出则为更新失败）
			} else if (type.equals("signature")) {
				// The signature uses the same ISO-8859-1 to GBK byte reinterpretation as the
				// nickname.
				String signature = new String(request
						.getParameter("signature").getBytes("ISO-8859-1"),
						"GBK");
				if (usercenterDAO.updateSignature(signature, uid))
					request.setAttribute("flag", 1); // 更新成功
				else
					request.setAttribute("flag", 0); // 更新失败
			} else if (type.equals("head")) {
				// The head picture value is stored as sent, without the re-encoding used for the
				// text fields.
				String head = request.getParameter("headpic");
				if (usercenterDAO.updateHead(head, uid))
					request.setAttribute("flag", 1); // 更新成功
				else
					request.setAttribute("flag", 0); // 更新失败
			}
			// Every update type forwards here, including an unmatched type, which then carries no
			// "flag" attribute.
			requestDis = request.getRequestDispatcher(UPDATE_PROMPT_TARGET_PAGE);
		}

		} finally {
		// 使用完后快放入连接池
		ConnectionPool.freeConnection(conn);
		}

		// 页面跳转
		if (requestDis == null) {
			// The dispatcher is still null only for an unknown action or an unmatched control
			// type.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled exactly like GET.
		doGet(request, response);
	}

}
