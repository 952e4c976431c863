/*
 * Shows and changes the thread display settings: posts per page, quick reply and the hit-count
 * unit. Each request borrows one pooled connection for ThreadShowBusiness. On "query" the stored
 * row is loaded into the threadshowDetail attribute for the detail page. On "mod" a ThreadShow is
 * built from the form and written, and after a successful write its values are copied into
 * ConfigCacheData. The connection goes back to the pool before the page is forwarded.
 */
package net.valvovik.system.threadshow;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.ThreadShow;

public class ThreadShowAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE = "page/threadshowdetail.jsp";
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	private static String REFERER_TARGET_PAGE = "threadshow.jsp?action=query";
	
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		String action = "";
		RequestDispatcher requestDis = null;
		if(request.getParameter("action") != null){
			action = request.getParameter("action");
		}
		
		ThreadShowBusiness threadshowDAO = new ThreadShowBusiness();
		
		Connection conn = ConnectionPool.getConnection();
		threadshowDAO.setConnection(conn);

		if(action.equals("query")){
			ThreadShow threadshowDTO = threadshowDAO.getThreadShowDetail();
			request.setAttribute("threadshowDetail", threadshowDTO);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if(action.equals("mod")){
			ThreadShow threadshowDTO = new ThreadShow();
			// A missing or non-numeric perthreadnum throws NumberFormatException here, before
			// anything is written.
			threadshowDTO.setPerthreadnum(Integer.parseInt(request.getParameter("perthreadnum")));
			threadshowDTO.setFastreply(request.getParameter("fastreply"));
			// The container has already decoded the parameter as ISO-8859-1. Decoding those same
			// bytes again as GBK recovers Chinese text that the form sent in GBK.
			threadshowDTO.setThreadunit(new String(request.getParameter("threadunit").getBytes("ISO-8859-1"), "GBK"));
			
			boolean flag = threadshowDAO.modifyThreadShow(threadshowDTO);
			if(flag){
				// The cache changes only after the update returns true, so a failed write leaves
				// the cache holding the old values.
				refreshThreadShowCache(threadshowDTO);
				request.setAttribute("msg", "帖子显示更新成功");
			}
			else{
				request.setAttribute("msg", "帖子显示更新失败");
			}
			// The status page uses referer to link back to the query view of these settings.
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		ConnectionPool.freeConnection(conn);
		requestDis.forward(request, response);

	}
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		doGet(request,response);
	}
	
	/**
	 * 刷新论坛配置表的缓存数据(帖子点击数除外)
	 * @param threadshowDTO
	 */
	public void refreshThreadShowCache(ThreadShow threadshowDTO){
		//每页显示的帖子数
		ConfigCacheData.setPerthreadnum(threadshowDTO.getPerthreadnum());
		//是否显示帖子点击数的单位
		ConfigCacheData.setThreadunit(threadshowDTO.getThreadunit());
		//设置快速回复，帖子的状态：打开或关闭
		ConfigCacheData.setFastreply(Integer.parseInt(threadshowDTO.getFastreply()));
	}
}
