/*
 * Serves the admin view and edit of site information with the same query/mod flow as the other
 * settings servlets. "query" forwards the stored row to the detail page; "mod" builds a SiteInfo
 * from eight form fields, writes it, and on success refreshes ConfigCacheData, then forwards a
 * result message and the referer to the status page. One pooled connection per request is returned
 * before the forward.
 */
package net.valvovik.system.siteinfo;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.SiteInfo;

public class SiteInfoAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE="page/siteinfodetail.jsp";
	private static String PROMPT_TARGET_PAGE="page/status.jsp";
	private static String REFERER_TARGET_PAGE="siteinfo.jsp?action=query";
	public SiteInfoAction() {
		super();
	}


	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		//获取参数
		String action="";
		// Only "query" and "mod" assign a dispatcher, and the final forward needs one of them to
		// have run.
		RequestDispatcher requestDis=null;
		if(request.getParameter("action")!=null){
			action=request.getParameter("action");
		}
		//建立连接
		SiteInfoBusiness siteinfoDAO=new SiteInfoBusiness();
		Connection conn=ConnectionPool.getConnection();
		siteinfoDAO.setConnection(conn);
		//判断参数
		if(action.equals("query")){
			//操作数据库
			SiteInfo siteinfoDTO=siteinfoDAO.getSiteInfoDetail();
			//传递数据
			request.setAttribute("siteinfoDetail", siteinfoDTO);
			//转向页面
			requestDis=request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("mod")){
			//获取并转换
			SiteInfo siteinfoDTO=new SiteInfo();
			// forumname, sitename, forumlogo, icp and reason are re-decoded from ISO-8859-1 bytes
			// to GBK and must be present; siteurl, contactmail and forumstatus are kept as sent.
			siteinfoDTO.setForumname(new String(request.getParameter("forumname").getBytes("ISO-8859-1"),"GBK"));
			siteinfoDTO.setSitename(new String(request.getParameter("sitename").getBytes("ISO-8859-1"),"GBK"));
			siteinfoDTO.setSiteurl(request.getParameter("siteurl"));
			siteinfoDTO.setForumlogo(new String(request.getParameter("forumlogo").getBytes("ISO-8859-1"),"GBK"));
			siteinfoDTO.setContactmail(request.getParameter("contactmail"));
			siteinfoDTO.setIcp(new String(request.getParameter("icp").getBytes("ISO-8859-1"),"GBK"));
			// forumstatus must be an integer string because refreshSiteInfoCache parses it.
			siteinfoDTO.setForumstatus(request.getParameter("forumstatus"));
			siteinfoDTO.setReason(new String(request.getParameter("reason").getBytes("ISO-8859-1"),"GBK"));
			//操作数据库
			boolean flag=siteinfoDAO.modSiteInfo(siteinfoDTO);
			//判断结果
			if(flag){
				//刷新缓存
				refreshSiteInfoCache(siteinfoDTO);
				//传递数据
				request.setAttribute("msg", "站点信息更新成功");
			}else{
				//传递数据
				request.setAttribute("msg", "站点信息更新失败");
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
	
	public void refreshSiteInfoCache(SiteInfo siteinfo){
		ConfigCacheData.setForumname(siteinfo.getForumname());
		ConfigCacheData.setSitename(siteinfo.getSitename());
		ConfigCacheData.setSiteurl(siteinfo.getSiteurl());
		ConfigCacheData.setContactmail(siteinfo.getContactmail());
		ConfigCacheData.setIcp(siteinfo.getIcp());
		ConfigCacheData.setForumlogo(siteinfo.getForumlogo());
		// The row is already written when this parses, so a non-integer forumstatus throws
		// NumberFormatException after the six fields above have reached the cache and before
		// reason does.
		ConfigCacheData.setForumstatus(Integer.parseInt(siteinfo.getForumstatus()));
		ConfigCacheData.setReason(siteinfo.getReason());
	}
	
}
