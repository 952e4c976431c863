/*
 * Handles the admin credit settings page by dispatching on the "action" parameter. "query" loads
 * the current settings through CreditBusiness and forwards them to the detail page. "mod" parses
 * three integer values and saves them. When the save succeeds, "mod" copies the values into the
 * static CreditCacheData, then shows the status page with a message and a link back. A pooled
 * connection is borrowed for each request and freed in a finally block, and an empty or unknown
 * action gets a 400 response.
 */
package net.valvovik.system.credit;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.CreditCacheData;
import net.valvovik.system.pojo.Credit;

/** 
 * 管理员后台积分设置页面的控制类
 */
public class CreditAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE="page/creditdetail.jsp";
	private static String PROMPT_TARGET_PAGE="page/status.jsp";
	/**
	 * Stored as the "referer" attribute after an update, whether or not it succeeded.
	 */
	private static String REFERER_TARGET_PAGE="credit.jsp?action=query";	
	
	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		
		// An empty default means a missing action matches no branch and ends in a 400.
		String action="";
		RequestDispatcher requestDis=null;
		
		if (request.getParameter("action")!=null) {
			action = request.getParameter("action");
		}
		CreditBusiness creditDAO = new CreditBusiness();
		// Borrowed before the try so the finally block can free it even if parsing or the update
		// throws.
		Connection conn=ConnectionPool.getConnection();
		try {
		creditDAO.setConnection(conn);
		//根据操作类型选择对应的页面
		if (action.equals("query")) {
			Credit creditDTO=creditDAO.getCreditDetail();
			request.setAttribute("creditDetail", creditDTO);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		} else if (action.equals("mod")) {
			Credit creditDTO = new Credit();
			// Integer.parseInt throws NumberFormatException on a missing or non-numeric value.
			// That leaves doGet before modifyCredit runs, so none of the three values is saved.
			creditDTO.setElitecredit(Integer.parseInt(request.getParameter("elitecredit")));
			creditDTO.setPostcredit(Integer.parseInt(request.getParameter("postcredit")));
			creditDTO.setReplycredit(Integer.parseInt(request.getParameter("replycredit")));
			boolean flag=creditDAO.modifyCredit(creditDTO);
			if(flag){
				// The cache gets the submitted values directly; nothing is re-read from the
				// database.
				refreshCreditCache(creditDTO);//刷新缓存中的积分数据
				request.setAttribute("msg", "积分设置更新成功");

			}else
				request.setAttribute("msg", "积分设置更新失败");
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		ConnectionPool.freeConnection(conn);
		}
		// Reached when no branch matched. The return skips the forward.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// POST is handled the same way as GET.
		doGet(request, response);
	}
	/**
	 * 积分设置更改后刷新缓存中的积分数据
	 */
	public void refreshCreditCache(Credit creditDTO){
		// Copies each saved value into the static cache fields, one setter per credit type.
		CreditCacheData.setPostcredit(creditDTO.getPostcredit());
		CreditCacheData.setReplycredit(creditDTO.getReplycredit());
		CreditCacheData.setElitecredit(creditDTO.getElitecredit());
	}

}
