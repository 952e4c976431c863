/*
 * Servlet for topic moderation, limited to sessions whose group id is 6, 7 or 8. Without an action
 * it loads the topic by tid, adds the request attributes that the chosen form type needs, and
 * forwards to the manage page. With action=manage it runs the operation that type selects through
 * ManageBusiness and then redirects to the topic page. Each branch borrows one pooled connection
 * and returns it in a finally block, so the connection is released even if a DAO call throws.
 */
package net.valvovik.forum.manage;

import java.io.IOException;
import java.sql.Connection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.CreditCacheData;
import net.valvovik.forum.pojo.GradeLog;
import net.valvovik.forum.pojo.ManageLog;
import net.valvovik.forum.pojo.TopicInfo;
import net.valvovik.forum.thread.ThreadInfoBusiness;

public class ManageAction extends HttpServlet {
	private static String MANAGE_TARGET_PAGE = "managedisplay.jsp";

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// 只有版主、超级版主和管理员可以管理主题
		Integer ugid = (Integer) request.getSession().getAttribute("ugid");
		// A missing ugid (no login) and any other group both get 403 before any parameter is read.
		if (ugid == null || (ugid != 6 && ugid != 7 && ugid != 8)) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		String tid = request.getParameter("tid");
		String action = "";
		// An empty action is treated the same as an absent one.
		if (request.getParameter("action") != null
				&& !request.getParameter("action").equals("")) {
			action = request.getParameter("action");
		}

		if (action.equals("")) {

			ThreadInfoBusiness threadinfoDAO = new ThreadInfoBusiness();

			Connection conn = ConnectionPool.getConnection();
			try {
			threadinfoDAO.setConnection(conn);

			TopicInfo topicinfoDetail = threadinfoDAO
					.getTopicInfoByTopicId(tid);

			topicinfoDetail.setTopicid(tid);

			request.setAttribute("topicinfoDetail", topicinfoDetail);

			String type = request.getParameter("type");

			// type picks the form: 1 also passes uid, 7 loads the current post content for
			// editing, 8 passes threadid and uid, and 9 passes threadid; other types need only the
			// topic.
			if (type.equals("1")) {
				String uid = request.getParameter("uid");
				request.setAttribute("uid", uid);
			}
			if (type.equals("7")) {
				String threadid = request.getParameter("threadid");
				ManageBusiness manageDAO = new ManageBusiness();
				// Shares this branch's connection, so that connection is freed once, in the
				// finally block.
				manageDAO.setConnection(conn);
				request.setAttribute("content", manageDAO
						.getThreadContentByTid(threadid));
				request.setAttribute("threadid", threadid);
			}
			if (type.equals("8")) {
				String threadid = request.getParameter("threadid");
				String uid = request.getParameter("uid");
				request.setAttribute("threadid", threadid);
				request.setAttribute("uid", uid);
			}
			if (type.equals("9")) {
				String threadid = request.getParameter("threadid");
				request.setAttribute("threadid", threadid);
			}

			request.setAttribute("type", type);

			} finally {
			// 将数据库连接放回连接池
			ConnectionPool.freeConnection(conn);
			}

			RequestDispatcher requestDis = request
					.getRequestDispatcher(MANAGE_TARGET_PAGE);
			requestDis.forward(request, response);
		} else if (action.equals("manage")) {

			String type = request.getParameter("type");
			// 处理主题管理

			ManageBusiness manageDAO = new ManageBusiness();
			Connection conn = ConnectionPool.getConnection();
			try {
			manageDAO.setConnection(conn);
			// Types 1 to 5 each write a ManageLog whose typeid equals the type number, with the
			// operator taken from session uid and uname. Types 6, 7 and 9 write no log, and 8
			// writes a GradeLog instead.
			if (type.equals("1")) {// 精华设置
				String besttype = request.getParameter("besttype");
				String bestuid = request.getParameter("uid");

				// Marks the topic, then updates the elite record of the user given by the uid
				// parameter, then adds the configured elite credit to that same user.
				manageDAO.bestTopic(tid, besttype);
				manageDAO.updateUserElite(bestuid);
				manageDAO.updateUserCredit(bestuid, CreditCacheData
						.getElitecredit());

				// 新建管理动作日志
				int uid = (Integer) request.getSession().getAttribute("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				ManageLog managelog = new ManageLog();
				managelog.setTopicid(tid);
				// topicname is recoded from ISO-8859-1 bytes to GBK so that Chinese titles go into
				// the log as text.
				managelog.setTopicname(new String(request.getParameter(
						"topicname").getBytes("ISO-8859-1"), "GBK"));
				managelog.setTypeid(1);
				managelog.setUserid(uid);
				managelog.setUsername(uname);
				// toLocaleString uses the server's default locale, so the stored date text depends
				// on that setting.
				managelog.setOpdate(new Date().toLocaleString());

				manageDAO.insertManageLog(managelog);

			} else if (type.equals("2")) {// 置顶
				String toptype = request.getParameter("toptype");
				manageDAO.topTopic(tid, toptype);

				// 新建管理动作日志
				int uid = (Integer) request.getSession().getAttribute("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				ManageLog managelog = new ManageLog();
				managelog.setTopicid(tid);
				managelog.setTopicname(new String(request.getParameter(
						"topicname").getBytes("ISO-8859-1"), "GBK"));
				managelog.setTypeid(2);
				managelog.setUserid(uid);
				managelog.setUsername(uname);
				managelog.setOpdate(new Date().toLocaleString());

				manageDAO.insertManageLog(managelog);

			} else if (type.equals("3")) {// 关闭
				String lock = request.getParameter("lock");
				manageDAO.lockTopic(tid, lock);

				// 新建管理动作日志
				int uid = (Integer) request.getSession().getAttribute("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				ManageLog managelog = new ManageLog();
				managelog.setTopicid(tid);
				managelog.setTopicname(new String(request.getParameter(
						"topicname").getBytes("ISO-8859-1"), "GBK"));
				managelog.setTypeid(3);
				managelog.setUserid(uid);
				managelog.setUsername(uname);
				managelog.setOpdate(new Date().toLocaleString());

				manageDAO.insertManageLog(managelog);

			} else if (type.equals("4")) {// 高亮设置
				String ishighlight = request.getParameter("ishighlight");
				String color = request.getParameter("color");
				String bold = request.getParameter("bold");
				String italic = request.getParameter("italic");

				manageDAO.highlightTopic(tid, ishighlight, color, bold, italic);

				// 新建管理动作日志
				int uid = (Integer) request.getSession().getAttribute("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				ManageLog managelog = new ManageLog();
				managelog.setTopicid(tid);
				managelog.setTopicname(new String(request.getParameter(
						"topicname").getBytes("ISO-8859-1"), "GBK"));
				managelog.setTypeid(4);
				managelog.setUserid(uid);
				managelog.setUsername(uname);
				managelog.setOpdate(new Date().toLocaleString());

				manageDAO.insertManageLog(managelog);

			} else if (type.equals("5")) {// 移动
				String forumid = request.getParameter("forumid");

				// moveTopic takes the target forum id first and the topic id second, the reverse
				// of the other calls.
				manageDAO.moveTopic(forumid, tid);

				// 新建管理动作日志
				int uid = (Integer) request.getSession().getAttribute("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				ManageLog managelog = new ManageLog();
				managelog.setTopicid(tid);
				managelog.setTopicname(new String(request.getParameter(
						"topicname").getBytes("ISO-8859-1"), "GBK"));
				managelog.setTypeid(5);
				managelog.setUserid(uid);
				managelog.setUsername(uname);
				managelog.setOpdate(new Date().toLocaleString());

				manageDAO.insertManageLog(managelog);

			} else if (type.equals("6")) {// 删除
				manageDAO.deleteTopic(tid);
			} else if (type.equals("7")) {// 编辑
				// Strips every |, tab, CR and LF from the edited content before saving, so
				// 'a|b\r\nc' becomes 'abc'.
				Pattern p = Pattern.compile("\\||\t|\r|\n");
				Matcher m = p.matcher(new String(request
						.getParameter("content").getBytes("ISO-8859-1"), "GBK"));
				manageDAO.modifyThreadContentByTid(request
						.getParameter("threadid"), m.replaceAll(""));
			} else if (type.equals("8")) {// 评分

				int uid = (Integer) request.getSession().getAttribute("uid");
				String gradeuid = request.getParameter("uid");
				String uname = (String) request.getSession().getAttribute(
						"uname");
				GradeLog gradelog = new GradeLog();
				// credit and threadid must be numeric; otherwise parseInt throws
				// NumberFormatException.
				gradelog.setCredit(Integer.parseInt(request
						.getParameter("credit")));
				gradelog.setReason(new String(request.getParameter("reason")
						.getBytes("ISO-8859-1"), "GBK"));
				gradelog.setThreadid(Integer.parseInt(request
						.getParameter("threadid")));
				gradelog.setTopicname(new String(request
						.getParameter("topicname").getBytes("ISO-8859-1"),
						"GBK"));
				gradelog.setTopicid(tid);
				gradelog.setUserid(uid);
				gradelog.setUsername(uname);
				gradelog.setGradedate(new Date().toLocaleString());

				manageDAO.insertGradeLog(gradelog);
				// The credit recorded in the log is applied to the graded user from the uid
				// parameter, not to the operator from the session.
				manageDAO.updateUserCredit(gradeuid, gradelog.getCredit());

			} else if (type.equals("9")) {// 删除帖子
				String threadid = request.getParameter("threadid");
				// Deletes a single post by threadid; tid is used only for the redirect below.
				manageDAO.deleteThreadByTid(threadid);
			}

			} finally {
			// 将数据库连接放回连接池
			ConnectionPool.freeConnection(conn);
			}
			// Every manage type, including both deletes, ends with a redirect to the topic by tid.
			response.sendRedirect("thread.jsp?tid=" + tid);
		}
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled exactly like GET.
		doGet(request, response);
	}
}
