/*
 * Handles admin requests for member ranks, picked by the "action" parameter: listing them, showing
 * one, opening the create form, and creating, modifying or deleting a rank through RankBusiness. A
 * pooled connection is borrowed per request, given to a new RankBusiness, and freed in a finally
 * block before the forward. Successful writes rebuild the rank cache. Every write lands on the
 * status page with a message and a link back to the rank list.
 */
package net.valvovik.system.rank;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.Rank;

public class RankAction extends HttpServlet
{
	private static String QUERY_TARGET_PAGE = "page/ranklist.jsp";
	private static String DETAIL_TARGET_PAGE = "page/rankdetail.jsp";
	private static String CREATE_RANK_TARGET_PAGE ="page/createrank.jsp"; 
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	/**
	 * The status page's back link after a write, pointing at this servlet's list view.
	 */
	private static String REFERER_TARGET_PAGE = "rank.jsp?action=query";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		String action = "";
		RequestDispatcher requestDis = null;
		
		if (request.getParameter("action") != null)
		{
			action = request.getParameter("action");
		}
		
		RankBusiness rankDAO = new RankBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		rankDAO.setConnection(conn);
		
		if (action.equals("query"))
		{
			ArrayList<Rank> rankList = rankDAO.getRankList();
			
			request.setAttribute("rankList", rankList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if (action.equals("detail"))
		{
			String rid = request.getParameter("rid");
			Rank rankDTO = rankDAO.getRankDetailByRid(rid);
			
			request.setAttribute("rankDetail", rankDTO);
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		}
		else if (action.equals("mod"))
		{
			Rank rankDTO = new Rank();
			rankDTO.setRankid(request.getParameter("rid"));
			// Only the rank name goes through the ISO-8859-1 to GBK re-decoding; rankpic is stored
			// as received.
			rankDTO.setRankname(new String(request.getParameter("rankname").getBytes("ISO-8859-1"), "GBK"));
			rankDTO.setRankpic(request.getParameter("rankpic"));
			// A missing or non-numeric startnum makes parseInt throw NumberFormatException, which
			// leaves doGet after the finally block has freed the connection; "100" becomes 100.
			rankDTO.setStartnum(Integer.parseInt(request.getParameter("startnum")));
			
			boolean flag = rankDAO.modifyRankByRankObject(rankDTO);
			if(flag)
			{
				// Rebuilding the cache only on success keeps it matching the table after each
				// change.
				rankDAO.refreshRankCache();
				request.setAttribute("msg", "会员等级更新成功");
			}
			else
			{
				request.setAttribute("msg", "会员等级更新失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if (action.equals("init"))
		{
			requestDis = request.getRequestDispatcher(CREATE_RANK_TARGET_PAGE);
		}
		else if (action.equals("create"))
		{
			Rank rankDTO = new Rank();
			// No rank id is set, so the insert leaves id generation to the database.
			rankDTO.setRankname(new String(request.getParameter("rankname").getBytes("ISO-8859-1"), "GBK"));
			rankDTO.setRankpic(request.getParameter("rankpic"));
			rankDTO.setStartnum(Integer.parseInt(request.getParameter("startnum")));
			
			boolean flag = rankDAO.createRank(rankDTO);
			if(flag)
			{
				rankDAO.refreshRankCache();
				request.setAttribute("msg", "会员等级添加成功");
			}
			else
			{
				request.setAttribute("msg", "会员等级添加失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if (action.equals("del"))
		{
			String rid = request.getParameter("rid");
			boolean flag = rankDAO.deleteRankByRid(rid);
			if(flag)
			{
				rankDAO.refreshRankCache();
				request.setAttribute("msg", "会员等级删除成功");
			}
			else
			{
				request.setAttribute("msg", "会员等级删除失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		ConnectionPool.freeConnection(conn);
		}
		// Null when action is absent or unknown, since only the six named actions pick a page.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		// POST shares the GET handler.
		doGet(request,response);
	}
}
