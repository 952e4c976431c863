/*
 * Serves the admin page for the forum's anti-flood settings, choosing its work from the "action"
 * request parameter. It borrows a pooled connection, gives it to a DoucheBusiness and always
 * returns it to the pool in the finally block, before any forward happens. "query" loads the
 * stored settings and forwards to the detail page. "mod" builds a Douche from eight request
 * parameters and writes it. When that write succeeds it also pushes the values into
 * ConfigCacheData. Either way it forwards to the status page with a message and a link back to the
 * query view. doPost is handled exactly like doGet.
 */
package net.valvovik.system.douche;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.system.pojo.Douche;

/**
 * 防灌水管理控制器
 *
 */
public class DoucheAction extends HttpServlet {
	
	private static String QUERY_TARGET_PAGE = "page/douchedetail.jsp";	// 防灌水设置显示页
	private static String PROMPT_TARGET_PAGE = "page/status.jsp"; 		// 操作状态显示页
	private static String REFERER_TARGET_PAGE = "douche.jsp?action=query";		//操作回调页
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		
		// The empty default keeps the equals checks below from throwing when the parameter is
		// absent; a missing or unknown action leaves requestDis null and ends in a 400.
		String action = "";	//操作类型
		RequestDispatcher requestDis = null;	//请求分发器
		
		if( request.getParameter("action") != null )
			action = request.getParameter("action");
		
		DoucheBusiness doucheDAO = new DoucheBusiness();
		// The connection is taken before the try, so the finally block only runs once a connection
		// is held; setConnection must precede any DoucheBusiness call.
		Connection conn = ConnectionPool.getConnection();	// 从数据库连接池中获得一个连接
		try {
		doucheDAO.setConnection(conn);
		
		if( action.equals("query") ) {// 查询防灌水设置
			Douche doucheDTO = doucheDAO.getDoucheDetail();
			request.setAttribute("doucheDetail", doucheDTO);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		} else if( action.equals("mod") ) {// 修改防灌水设置
			// Parameters missing from the request reach the DTO and the UPDATE as null.
			Douche doucheDTO = new Douche();
			doucheDTO.setLogincode( request.getParameter("logincode") );
			doucheDTO.setLoginquestion( request.getParameter("loginquestion") );
			doucheDTO.setPostcode( request.getParameter("postcode") );
			doucheDTO.setPostquestion( request.getParameter("postquestion") );
			doucheDTO.setRegcode( request.getParameter("regcode") );
			doucheDTO.setRegquestion( request.getParameter("regquestion") );
			doucheDTO.setReplycode( request.getParameter("replycode") );
			doucheDTO.setReplyquestion( request.getParameter("replyquestion") );
			
			boolean flag = doucheDAO.modifyDouche(doucheDTO);// 向数据库中修改防灌水设置
			if( flag ) {// 修改操作成功
				// The cache is refreshed only after a successful database write, so it never holds
				// values that failed to save.
				refreshDoucheCache(doucheDTO);	// 刷新Cache数据
				request.setAttribute("msg", "防灌水设置更新成功");// 操作成功提示信息
			} else {// 修改操作失败
				request.setAttribute("msg", "防灌水设置更新失败");// 操作失败提示信息
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		ConnectionPool.freeConnection(conn);	// 操作完毕，释放一个数据库连接回连接池
		}
		// requestDis stays null only when the action was neither "query" nor "mod".
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request,response);	// 请求分发
		return;
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doGet(request,response);	// 转发请求
		return;
	}
	
	/**
	 * 刷新防灌水配置缓存数据
	 * @param doucheDTO 防灌水配置DTO
	 */
	public void refreshDoucheCache(Douche doucheDTO) {
		// Each setting must be a decimal integer string, such as "1"; Integer.parseInt throws
		// NumberFormatException on null or non-numeric text, and any settings after the failing
		// one keep their old cached values.
		ConfigCacheData.setLogincode(Integer.parseInt(doucheDTO.getLogincode()));
		ConfigCacheData.setLoginquestion(Integer.parseInt(doucheDTO.getLoginquestion()));
		ConfigCacheData.setReplycode(Integer.parseInt(doucheDTO.getReplycode()));
		ConfigCacheData.setReplyquestion(Integer.parseInt(doucheDTO.getReplyquestion()));
		ConfigCacheData.setRegcode(Integer.parseInt(doucheDTO.getRegcode()));
		ConfigCacheData.setRegquestion(Integer.parseInt(doucheDTO.getRegquestion()));
		ConfigCacheData.setPostcode(Integer.parseInt(doucheDTO.getPostcode()));
		ConfigCacheData.setPostquestion(Integer.parseInt(doucheDTO.getPostquestion()));
		return;
	}
}
