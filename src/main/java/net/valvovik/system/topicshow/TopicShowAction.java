/*
 * Shows and changes the topic list settings: topics per list, hot count, quick topic, and the
 * default field and mode. Each request borrows one pooled connection for TopicShowBusiness. On
 * "query" the stored row goes into the topicshowDetail attribute for the detail page. On "mod" a
 * TopicShow is built from the form and written, and after success its values are copied into
 * ConfigCacheData. A status message and a referer are then set for the prompt page.
 */
package net.valvovik.system.topicshow;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.TopicShow;

/**
 * 论坛主题显示设置控制类
 */

public class TopicShowAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE = "page/topicshowdetail.jsp";
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	private static String REFERER_TARGET_PAGE = "topicshow.jsp?action=query";
	
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String action = "";
		RequestDispatcher requestDis = null;
		if(request.getParameter("action") != null){
			action = request.getParameter("action");
		}
		
		TopicShowBusiness topicshowDAO = new TopicShowBusiness();
		
		Connection conn = ConnectionPool.getConnection();
		topicshowDAO.setConnection(conn);

		if(action.equals("query")){
			TopicShow topicshowDTO = topicshowDAO.getTopicShowDetail();
			request.setAttribute("topicshowDetail", topicshowDTO);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if(action.equals("mod")){
			TopicShow topicshowDTO = new TopicShow();
			// pertopicnum and hotnum are parsed here; a blank or non-numeric value throws
			// NumberFormatException before the update runs.
			topicshowDTO.setPertopicnum(Integer.parseInt(request.getParameter("pertopicnum")));
			topicshowDTO.setHotnum(Integer.parseInt(request.getParameter("hotnum")));
			// These three values are stored as strings but parsed to int by refreshTopicShowCache.
			// For example, fasttopic "1" is written as "1" and cached as 1.
			topicshowDTO.setFasttopic(request.getParameter("fasttopic"));
			topicshowDTO.setDefaultfield(request.getParameter("defaultfield"));
			topicshowDTO.setDefaultmode(request.getParameter("defaultmode"));
			
			boolean flag = topicshowDAO.modifyTopicShow(topicshowDTO);
			if(flag){
				// The cache is refreshed only after a successful write, so a failed update keeps
				// the old values.
				refreshTopicShowCache(topicshowDTO);
				request.setAttribute("msg", "主题显示更新成功");
			}
			else{
				request.setAttribute("msg", "主题显示更新失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		// The connection is returned before the forward, so the pool gets it back before the JSP
		// renders.
		ConnectionPool.freeConnection(conn);
		requestDis.forward(request, response);

	}
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		doGet(request,response);
	}
	
	/**
	 * 刷新论坛配置表的缓存数据(主题点击数除外)
	 * @param topicshowDTO
	 */
	public void refreshTopicShowCache(TopicShow topicshowDTO){
		//一个版区列表里显示的主题数
		ConfigCacheData.setPertopicnum(topicshowDTO.getPertopicnum());
		//设置快速发主题的帖子状态：打开或关闭
		ConfigCacheData.setFasttopic(Integer.parseInt(topicshowDTO.getFasttopic()));
		//设置默认的列表显示模式：文章或列表
		ConfigCacheData.setDefaultfield(Integer.parseInt(topicshowDTO.getDefaultfield()));
		//版区列表单个版区主题列表显示模式：图文或列表
		ConfigCacheData.setDefaultmode(Integer.parseInt(topicshowDTO.getDefaultmode()));
		//帖子的热点数(用于显示的热点帖子帖子数或显示不同背景的帖子数)
		ConfigCacheData.setHotnum(topicshowDTO.getHotnum());
	}
}
