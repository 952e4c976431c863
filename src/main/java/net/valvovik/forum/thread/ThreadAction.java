/*
 * Shows one page of a topic. It loads the topic header, which also counts a hit, then the
 * management log and grade logs when the topic's flags call for them, then the page of posts with
 * the page count, storing each as a request attribute for threaddisplay.jsp. All lookups share one
 * pooled connection, which is freed in a finally block before forwarding.
 */
package net.valvovik.forum.thread;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.pojo.GradeLog;
import net.valvovik.forum.pojo.ManageLog;
import net.valvovik.forum.pojo.TopicInfo;

public class ThreadAction extends HttpServlet {
	private static String THREAD_TARGET_PAGE = "threaddisplay.jsp";

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String tid = request.getParameter("tid");

		Connection conn = ConnectionPool.getConnection();
		RequestDispatcher requestDis = null;
		try {
		int page = 1;
		// A missing or empty page parameter means page 1.
		if (request.getParameter("page") != null && !request.getParameter("page").equals("")) {
			page = Integer.parseInt(request.getParameter("page"));
		}

		ThreadInfoBusiness threadinfoDAO = new ThreadInfoBusiness();
		threadinfoDAO.setConnection(conn);

		TopicInfo topicinfoDetail = threadinfoDAO.getTopicInfoByTopicId(tid);
		// The topic query does not select topicid, so the id from the request is set here.
		topicinfoDetail.setTopicid(tid);

		request.setAttribute("topicinfoDetail", topicinfoDetail);

		if (topicinfoDetail.getManagestatus() == 1) {
			ManageLog managelogDetail = threadinfoDAO.getManageLogByTopicId(tid);
			request.setAttribute("managelogDetail", managelogDetail);
		}

		if (topicinfoDetail.getGradestatus() == 1) {
			HashMap<Integer, String> gradelogHashmap = new HashMap<Integer, String>();
			ArrayList<GradeLog> gradelogList = threadinfoDAO.getGradeLogByTopicId(tid, gradelogHashmap);

			request.setAttribute("gradelogList", gradelogList);
			request.setAttribute("gradelogHashmap", gradelogHashmap);
		}

		ThreadBusiness threadDAO = new ThreadBusiness();
		threadDAO.setConnection(conn);
		ArrayList<net.valvovik.forum.pojo.Thread> threadList = threadDAO.getThread(tid, page, ConfigCacheData.getPerthreadnum());
		// This call must follow getThread directly on the same connection, since it reads the row
		// count of the last query run there.
		int threadNum = threadDAO.getThreadNum();
		// Ceiling division: 25 posts at 10 per page gives 25 / 10 + 1 = 3 pages, 20 posts give 2
		// and 0 posts give 0.
		int pageNum = threadNum % ConfigCacheData.getPerthreadnum() == 0 ? threadNum / ConfigCacheData.getPerthreadnum() : threadNum / ConfigCacheData.getPerthreadnum() + 1;
		request.setAttribute("pageNum", pageNum);
		request.setAttribute("pageNow", page);
		request.setAttribute("threadList", threadList);

		} finally {
		ConnectionPool.freeConnection(conn);
		}

		requestDis = request.getRequestDispatcher(THREAD_TARGET_PAGE);
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
