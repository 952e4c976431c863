/*
 * Servlet for managing banned IP entries, chosen by the action parameter: listing, showing one
 * entry, opening the create form, and creating, updating or deleting an entry. Each request
 * borrows a pooled connection for a BanIpBusiness and returns it in finally before forwarding.
 * Every write that succeeds also reloads the in-memory ban list through refreshBanIpCache on the
 * same connection, so the cache follows the table. Failed writes leave the cache as it was.
 */
package net.valvovik.system.banip;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.BanIp;

/**
 * 禁止IP管理Action
 */
public class BanIpAction extends HttpServlet {
	private static String QUERY_TARGET_PAGE       = "page/baniplist.jsp";  // 查询后跳转到的页面
	private static String DETAIL_TARGET_PAGE      = "page/banipdetail.jsp";  // 禁止IP详细后跳转到的页面
	private static String CREATE_BANIP_TARGET_PAGE = "page/createbanip.jsp";  // 初始化添加禁止IP后跳转到的页面
	private static String PROMPT_TARGET_PAGE      = "page/status.jsp";          // 提示页面
	private static String REFERER_TARGET_PAGE     = "banip.jsp?action=query"; // 过程提交完成后，返回的页面

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String action = "";
		RequestDispatcher requestDis = null;
		if (request.getParameter("action") != null) {
			action = request.getParameter("action");
		}
		BanIpBusiness banipDAO = new BanIpBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		banipDAO.setConnection(conn);
		if(action.equals("query")){
			ArrayList<BanIp> banipList = banipDAO.getBanIpList();
			request.setAttribute("banipList", banipList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}else if(action.equals("detail")){
			String bid = request.getParameter("bid");
			// getBanIpDetailByBid returns an empty BanIp rather than null when bid matches
			// nothing, so the detail page still gets an object.
			BanIp banipDTO = banipDAO.getBanIpDetailByBid(bid);
			request.setAttribute("banipDetail", banipDTO);
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		}else if(action.equals("mod")){
			BanIp banipDTO = new BanIp();
			
			// All three values come raw from request parameters. Maturity stays a string and is
			// interpreted by the database when the cache query compares it by day.
			banipDTO.setId(request.getParameter("bid"));
			banipDTO.setBanip(request.getParameter("ip"));
			banipDTO.setMaturity(request.getParameter("maturity"));
			
			boolean flag = banipDAO.modifyBanIpByBanIpObject(banipDTO);
			if(flag){
				// Refresh runs only after a successful write and before the connection is freed
				// below.
				banipDAO.refreshBanIpCache();
				request.setAttribute("msg", "禁止IP更新成功");
			}else{
				request.setAttribute("msg", "禁止IP更新失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}else if(action.equals("init")){
			// init only shows the empty create form and touches no data.
			requestDis = request.getRequestDispatcher(CREATE_BANIP_TARGET_PAGE);
		}else if(action.equals("create")){
			BanIp banipDTO = new BanIp();
			
			// No id is set; the insert lists only ip and maturity, leaving id to the database.
			banipDTO.setBanip(request.getParameter("ip"));
			banipDTO.setMaturity(request.getParameter("maturity"));
			
			boolean flag = banipDAO.createBanIp(banipDTO);
			if(flag){
				banipDAO.refreshBanIpCache();
				request.setAttribute("msg", "禁止IP添加成功");
			}else{
				request.setAttribute("msg", "禁止IP添加失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}else if(action.equals("del")){	
			String bid = request.getParameter("bid");
			// A bid matching no row still counts as success and triggers a refresh.
			boolean flag = banipDAO.deleteBanIpByBid(bid);
			if(flag){
				banipDAO.refreshBanIpCache();
				request.setAttribute("msg", "禁止IP删除成功");
			}else{
				request.setAttribute("msg", "禁止IP删除失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		ConnectionPool.freeConnection(conn);
		}
		// Missing or unknown actions leave requestDis null and get a 400.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
