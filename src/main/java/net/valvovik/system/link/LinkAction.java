/*
 * Servlet for managing friendly links: doGet picks a branch from the action parameter (query,
 * detail, mod, init, create or del) and runs it against a LinkBusiness bound to a pooled
 * connection. Reads place the result in a request attribute for a list or detail page, while
 * writes report success or failure as msg plus a referer and forward to a status page. Each
 * successful write calls refreshLinkCache. The connection is freed before any forward, and POST
 * delegates to doGet.
 */
package net.valvovik.system.link;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.Link;

/**
 * 友情链接管理控制器
 * 
 */
public class LinkAction extends HttpServlet {
	
	/*******************************************************
	 * 定义变量
	 *******************************************************/
	private static String QUERY_TARGET_PAGE = "page/linklist.jsp";	// 友情链接列表管理页
	private static String DETAIL_TARGET_PAGE = "page/linkdetail.jsp";		// 友情链接详细信息页
	private static String CREATE_LINK_TARGET_PAGE = "page/createlink.jsp";		// 添加友情链接页
	private static String PROMPT_TARGET_PAGE = "page/status.jsp"; 			// 操作状态显示页
	/**
	 * Passed to the status page as referer after mod, create and del so it can lead back to the
	 * link list query.
	 */
	private static String REFERER_TARGET_PAGE = "link.jsp?action=query";	// 操作回调页
	
	/***************************************************************************
	 * 函数：doGet
	 * @param request 请求对象
	 * @param response 响应对象
	 * @throws ServletException 如果请求无效
	 * @throws IOException 请求处理可能产生的异常
	 **************************************************************************/
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		// The empty-string default keeps the equals chain below from needing a null check.
		String action = "";	//操作类型
		RequestDispatcher requestDis = null;	//请求分发器
		
		if( request.getParameter("action") != null )
			action = request.getParameter("action");
		
		LinkBusiness linkDAO = new LinkBusiness();
		Connection conn = ConnectionPool.getConnection();	// 从数据库连接池中获得一个连接
		// The connection is set before any branch, so every branch, including init which does not
		// touch the database, borrows one.
		linkDAO.setConnection(conn);
		
		if( action.equals("query") ) {//有关友情链接的查询请求
			ArrayList<Link> linkList = linkDAO.getLinkList();// 获得友情链接列表
			request.setAttribute("linkList", linkList);	//设置友情链接列表
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		} else if( action.equals("detail") ) {// 查询友情链接详细信息
			// The lid parameter is passed through as a raw string; LinkBusiness does the lookup.
			String lid = request.getParameter("lid");//获得链接标识
			Link linkDTO = linkDAO.getLinkDetailByLid(lid);	// 根据链接的唯一标识查询链接的信息
			request.setAttribute("linkDetail", linkDTO);		//设置友情链接详细信息
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		} else if( action.equals("mod") ) {// 友情链接修改请求
			Link linkDTO = new Link();
			// linkid is copied without re-decoding because it only identifies the row to update.
			linkDTO.setLinkid( request.getParameter("linkid") );
			// Recovers non-Latin text: the container decoded the parameter as ISO-8859-1, and
			// getBytes with that charset maps each char back to its original byte, so new String
			// with GBK rebuilds the real characters. For example, a Chinese character sent as two
			// GBK bytes arrives as two Latin-1 chars, becomes two bytes again and then one
			// character.
			linkDTO.setLinkname( new String(request.getParameter("linkname").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinkread( new String(request.getParameter("linkread").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinkurl( new String(request.getParameter("linkurl").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinklogo( new String(request.getParameter("linklogo").getBytes("ISO-8859-1"),"GBK") );
			boolean flag = linkDAO.modifyLinkByLid(linkDTO);// 将修改的友情链接保存到数据库中
			if( flag ) {// 修改操作成功
				// The cache is refreshed only after a reported success, so a failed update leaves
				// the cached links as they were.
				linkDAO.refreshLinkCache();	// 刷新Cache数据
				request.setAttribute("msg", "友情链接更新成功");// 操作成功提示信息
			} else {// 修改操作失败
				request.setAttribute("msg", "友情链接更新失败");// 操作失败提示信息
			}
			// The same referer is set on both outcomes, so the status page always offers a way
			// back to the list.
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if( action.equals("init") ) {	// 转发请求到添加链接页面
			// Only shows the empty form; the actual insert arrives later as a create request.
			requestDis = request.getRequestDispatcher(CREATE_LINK_TARGET_PAGE);
		} else if( action.equals("create") ) {// 创建友情链接请求
			// Unlike mod, no linkid is set here; the object carries only the four decoded form
			// fields.
			Link linkDTO = new Link();
			linkDTO.setLinkname( new String(request.getParameter("linkname").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinkread( new String(request.getParameter("linkread").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinkurl( new String(request.getParameter("linkurl").getBytes("ISO-8859-1"),"GBK") );
			linkDTO.setLinklogo( new String(request.getParameter("linklogo").getBytes("ISO-8859-1"),"GBK") );
			boolean flag = linkDAO.createLink(linkDTO);
			if( flag ) {// 添加成功
				// Refreshing only on success mirrors the mod branch, so cached links change only
				// when a row was written.
				linkDAO.refreshLinkCache();	// 刷新Cache数据
				request.setAttribute("msg", "友情链接添加成功");// 操作成功提示信息
			} else {// 添加失败
				request.setAttribute("msg", "友情链接添加失败");// 操作失败提示信息
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if( action.equals("del") ) {// 删除友情链接的请求
			String lid = request.getParameter("lid");
			// The boolean from deleteLinkByLid alone decides which message is shown.
			boolean flag = linkDAO.deleteLinkByLid(lid);
			if( flag ) {// 删除成功
				linkDAO.refreshLinkCache();	// 刷新Cache中的友情链接列表
				request.setAttribute("msg", "友情链接删除成功");// 操作成功提示信息
			} else {// 删除失败
				request.setAttribute("msg", "友情链接删除失败");// 操作失败提示信息
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		// The connection is released before forwarding, so the target JSPs must rely only on the
		// attributes already set.
		ConnectionPool.freeConnection(conn);	// 操作完毕，释放一个数据库连接回连接池
		requestDis.forward(request,response);	// 请求分发
		return;
	}

	/***************************************************************************
	 * 函数：doPost
	 * @param request 请求对象
	 * @param response 响应对象
	 * @throws ServletException 如果请求无效
	 * @throws IOException 请求处理可能产生的异常
	 **************************************************************************/
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// Form submissions by POST follow exactly the same action dispatch as GET links.
		doGet(request,response);	// 转发请求
		return;
	}
}
