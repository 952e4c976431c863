/*
 * Follows the same query/mod servlet flow as the registration settings, here for the keyword,
 * description and titleadd values stored in valvovik_config. "query" forwards the stored values to
 * the detail page; "mod" writes three GBK-decoded form fields and, on success, refreshes
 * ConfigCacheData before forwarding a result message to the status page.
 */
package net.valvovik.system.search;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.Search;

public class SearchAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE="page/searchdetail.jsp";
	private static String PROMPT_TARGET_PAGE="page/status.jsp";
	private static String REFERER_TARGET_PAGE="search.jsp?action=query";
	public SearchAction() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		//获取参数
		String action="";
		// Only the two known action values set a dispatcher, and the closing forward needs one of
		// them.
		RequestDispatcher requestDis=null;
		if(request.getParameter("action")!=null){
			action=request.getParameter("action");
		}
		//建立连接
		SearchBusiness searchDAO=new SearchBusiness();
		Connection conn=ConnectionPool.getConnection();
		searchDAO.setConnection(conn);
		//判断参数
		if(action.equals("query")){
			//操作数据库
			Search searchDTO=searchDAO.getSearchDetail();
			//传递数据
			request.setAttribute("searchDetail", searchDTO);
			//转向页面
			requestDis=request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("mod")){
			//获取并转换
			Search searchDTO=new Search();
			// All three fields are re-decoded from ISO-8859-1 bytes to GBK and are required; a
			// missing one fails on null here.
			searchDTO.setKeyword(new String(request.getParameter("keyword").getBytes("ISO-8859-1"),"GBK"));
			searchDTO.setDescription(new String(request.getParameter("description").getBytes("ISO-8859-1"),"GBK"));
			searchDTO.setTitleadd(new String(request.getParameter("titleadd").getBytes("ISO-8859-1"),"GBK"));
			//操作数据库
			boolean flag=searchDAO.modSearch(searchDTO);
			//判断结果
			if(flag){
				//更新缓存
				refreshSearchCache(searchDTO);
				//传递数据
				request.setAttribute("msg", "搜索引擎优化更新成功");
			}else{
				//传递数据
				request.setAttribute("msg", "搜索引擎优化更新失败");
			}
			//传递数据
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			//转向页面
			requestDis=request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		//释放连接
		ConnectionPool.freeConnection(conn);
		//执行转向
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// POST is handled the same as GET.
		doGet(request, response);
	}
	
	public void refreshSearchCache(Search searchDTO){
		ConfigCacheData.setDescription(searchDTO.getDescription());
		ConfigCacheData.setKeyword(searchDTO.getKeyword());
		// The cache receives titleadd with a fixed suffix appended, while the database keeps it
		// bare, so saving "X" stores "X" but caches "X" followed by the suffix.
		ConfigCacheData.setTitleadd(searchDTO.getTitleadd()+" Powered By Valvovik");
	}
}
