/*
 * Serves a forum's topic listing. It reads the forum id and page from the request, runs the
 * listing queries through ForumBusiness on one pooled connection, works out the page count, and
 * forwards everything to forumdisplay.jsp as request attributes. The query for the page of topics
 * must be the last one before the topic count, because the count reads MySQL's FOUND_ROWS() for
 * the previous statement on that connection.
 */
package net.valvovik.forum.forum;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.pojo.Topic;

public class ForumAction extends HttpServlet{
	
	private static String TARGET_PAGE = "forumdisplay.jsp";

	
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String fid = request.getParameter("fid");
		int page = 1;
		// A missing or empty page parameter keeps page 1. getTopic also treats 0 as the first
		// page.
		if(request.getParameter("page")!=null&&!request.getParameter("page").equals("")){
			page = Integer.parseInt(request.getParameter("page"));
		}
				
		Connection conn = ConnectionPool.getConnection();
		ForumBusiness forumDAO = new ForumBusiness();
		forumDAO.setConnection(conn);
		
		ArrayList<Topic> toptopicList = forumDAO.getTopTopic();
		ArrayList<Topic> forumtopicList = forumDAO.getForumTopTopic(fid);
		// Must stay the last query before getTopicNum, because any statement run between them
		// changes the count that FOUND_ROWS() reports.
		ArrayList<Topic> topicList = forumDAO.getTopic(fid,page,ConfigCacheData.getDefaultfield(),ConfigCacheData.getDefaultmode(),ConfigCacheData.getPertopicnum());
		//总页数，按每页主题数向上取整
		int topicNum = forumDAO.getTopicNum();
		int pageNum = 0;
		// Ceiling division: 45 topics at 20 per page gives 45/20 = 2, plus 1 for the remainder, so
		// 3 pages. 40 topics give exactly 2 pages, and 0 topics give 0.
		if(topicNum%ConfigCacheData.getPertopicnum()==0){
			pageNum = topicNum/ConfigCacheData.getPertopicnum();
		}else{
			pageNum = topicNum/ConfigCacheData.getPertopicnum()+1;
		}
		// The connection goes back to the pool once every query has run; nothing below uses the
		// database.
		ConnectionPool.freeConnection(conn);
		
		request.setAttribute("pageNum", pageNum);
		request.setAttribute("pageNow", page);	
		request.setAttribute("topicList", topicList);
		request.setAttribute("toptopicList", toptopicList);
		request.setAttribute("forumtopicList", forumtopicList);
		request.setAttribute("fid", Integer.parseInt(fid));
		RequestDispatcher requestDis = request.getRequestDispatcher(TARGET_PAGE);
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
