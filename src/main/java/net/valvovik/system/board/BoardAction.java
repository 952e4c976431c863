/*
 * Serves the administration screens for boards, forums, subforums and masters, choosing its work
 * from the "action" parameter and then from the "type" parameter. Each request borrows one pooled
 * connection, hands it to a fresh BoardBusiness, and returns it in a finally block before any
 * forward happens. Read actions put lists or detail objects into request attributes for a JSP
 * page. Write actions call the matching business method and refresh the shared board/forum/master
 * cache only on success. They then forward to a status page carrying a message and a link back to
 * the list, and any request that selects no target page is answered with 400.
 */
package net.valvovik.system.board;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.Board;
import net.valvovik.system.pojo.Forum;
import net.valvovik.system.pojo.Master;

/**
 * 板块论坛版主后台管理
 */
public class BoardAction extends HttpServlet {
	/**
	 * Forward targets are relative paths, so getRequestDispatcher resolves them against the path
	 * of the current request rather than the web application root.
	 */
	private static String QUERY_TARGET_PAGE = "page/boardlist.jsp";
	private static String QUERY_MASTER_TARGET_PAGE = "page/masterlist.jsp";
	private static String QUERY_BOARD_DETAIL_TARGET_PAGE = "page/boarddetail.jsp";
	private static String QUERY_FORUM_DETAIL_TARGET_PAGE = "page/forumdetail.jsp";
	private static String QUERY_SUBFORUM_DETAIL_TARGET_PAGE = "page/subforumdetail.jsp";
	private static String CREATE_BOARD_TARGET_PAGE = "page/createboard.jsp";
	private static String CREATE_FORUM_TARGET_PAGE = "page/createforum.jsp";
	private static String CREATE_SUBFORUM_TARGET_PAGE = "page/createsubforum.jsp";
	private static String CREATE_MASTER_TARGET_PAGE = "page/createmaster.jsp";
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	/**
	 * Passed to the status page as "referer" after every create, modify and delete, so the admin
	 * lands back on the full list view.
	 */
	private static String REFERER_TARGET_PAGE = "board.jsp?action=query";
	
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	// Defaulting to an empty string keeps the equals checks below safe when "action" is
    	// absent; an empty action matches no branch and ends in the 400 response.
    	String action = "";
    	RequestDispatcher requestDis = null;
    	
    	if (request.getParameter("action")!=null) {
			action = request.getParameter("action");
		}
		
    	// One business object per request, wired to the borrowed connection before any of its
    	// methods run; it is not shared between requests.
    	BoardBusiness boardDAO = new BoardBusiness();
    	Connection conn = ConnectionPool.getConnection();
    	try {
    	boardDAO.setConnection(conn);
    	
		if (action.equals("query")) {
			// The list page gets all boards, forums and masters at once and arranges them itself.
			ArrayList<Board> boardList = boardDAO.getBoardList();
			ArrayList<Forum> forumList = boardDAO.getForumList();
			ArrayList<Master> masterList = boardDAO.getMasterList();
			
			request.setAttribute("boardList",boardList);
			request.setAttribute("forumList",forumList);
			request.setAttribute("masterList",masterList);
			
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}

		else if (action.equals("detail")) {
			// Every branch below requires "type"; a value that matches none of the cases leaves
			// requestDis null, so the request ends with 400.
			String type = request.getParameter("type");
			
			if (type.equals("board")) {
				String bid = request.getParameter("bid");
				Board boardDTO = boardDAO.getBoardDetailByBid(bid);
				
				request.setAttribute("boardDetail",boardDTO);
				
				requestDis = request.getRequestDispatcher(QUERY_BOARD_DETAIL_TARGET_PAGE);
			}
			else if (type.equals("forum")) {
				String fid = request.getParameter("fid");
				Forum forumDTO = boardDAO.getForumDetailByFid(fid);
				// The same lookup serves forums and subforums; the ischild flag (0 here, 1 below)
				// and the target page are what tell them apart for the detail view.
				forumDTO.setIschild(0);
				
				request.setAttribute("forumDetail",forumDTO);
				
				requestDis = request.getRequestDispatcher(QUERY_FORUM_DETAIL_TARGET_PAGE);
			}
			else if (type.equals("subforum")) {
				String fid = request.getParameter("fid");
				Forum forumDTO = boardDAO.getForumDetailByFid(fid);
				forumDTO.setIschild(1);
				
				request.setAttribute("forumDetail",forumDTO);
				
				requestDis = request.getRequestDispatcher(QUERY_SUBFORUM_DETAIL_TARGET_PAGE);
			}
			else if (type.equals("master")) {
				String mtype = request.getParameter("mtype");
				String area = request.getParameter("area");
				// Masters are listed per type and area, and both values are echoed back so the
				// page can build its "add master" link for the same slot.
				ArrayList<Master> masterList = boardDAO.getMasterListByTypeAndArea(mtype, area);
				
				request.setAttribute("mtype",mtype);
				request.setAttribute("area",area);
				request.setAttribute("masterList",masterList);
				
				requestDis = request.getRequestDispatcher(QUERY_MASTER_TARGET_PAGE);
			}
		}

		else if (action.equals("mod")) {
			String type = request.getParameter("type");
			
			// 版块
			if (type.equals("board")) {
				Board boardDTO = new Board();
				boardDTO.setBoardid(Integer.parseInt(request.getParameter("boardid")));
				// The container decodes parameters as ISO-8859-1; taking those bytes back and
				// decoding them as GBK restores Chinese text, e.g. one GBK character sent as two
				// bytes arrives as two Latin-1 chars and becomes one char again. A missing
				// parameter or a non-numeric boardid/boardorder throws instead of returning a
				// message.
				boardDTO.setBoardname(new String(request.getParameter("boardname").getBytes("ISO-8859-1"),"GBK"));
				boardDTO.setBoardorder(Integer.parseInt(request.getParameter("boardorder")));
				boolean flag = boardDAO.modifyBoard(boardDTO);
				
				if (flag) {
					// The cache is refreshed only after a successful write, so a failed update
					// leaves the cached structure as it was.
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","版块更新成功");
				}
				else request.setAttribute("msg","版块更新失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
			
			// 论坛
			else if (type.equals("forum")) {
				Forum forumDTO = new Forum();
				forumDTO.setForumid(Integer.parseInt(request.getParameter("forumid")));
				// For a top-level forum, belongid holds the owning board id.
				forumDTO.setIschild(0);
				forumDTO.setForumname(new String(request.getParameter("forumname").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumread(new String(request.getParameter("forumread").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumorder(Integer.parseInt(request.getParameter("forumorder")));
				forumDTO.setColor(request.getParameter("color"));
				forumDTO.setKeyword(new String(request.getParameter("keyword").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setAuditpublish(request.getParameter("auditpublish"));
				forumDTO.setRule(new String(request.getParameter("rule").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setShowsub(request.getParameter("showsub"));
				forumDTO.setBelongid(Integer.parseInt(request.getParameter("belongid")));
				forumDTO.setIsshow(request.getParameter("isshow"));
				
				boolean flag = boardDAO.modifyForum(forumDTO);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","论坛更新成功");
				}
				else request.setAttribute("msg","论坛更新失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
			
			// 子论坛
			else if (type.equals("subforum")) {
				Forum forumDTO = new Forum();
				forumDTO.setForumid(Integer.parseInt(request.getParameter("forumid")));
				// A subforum is saved with ischild 1 and showsub forced to "0", so it never offers
				// its own subforum listing; its belongid is the parent forum id.
				forumDTO.setIschild(1);
				forumDTO.setForumname(new String(request.getParameter("forumname").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumread(new String(request.getParameter("forumread").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumorder(Integer.parseInt(request.getParameter("forumorder")));
				forumDTO.setColor(request.getParameter("color"));
				forumDTO.setKeyword(new String(request.getParameter("keyword").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setAuditpublish(request.getParameter("auditpublish"));
				forumDTO.setRule(new String(request.getParameter("rule").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setShowsub("0");
				forumDTO.setBelongid(Integer.parseInt(request.getParameter("belongid")));
				forumDTO.setIsshow(request.getParameter("isshow"));
				
				boolean flag = boardDAO.modifyForum(forumDTO);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","子论坛更新成功");
				}
				else request.setAttribute("msg","子论坛更新失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
		}

		else if (action.equals("init")) {
			String type = request.getParameter("type");
			
			// Init actions only forward to an empty form, passing along the parent ids the form
			// needs to submit back.
			if (type.equals("board")) {
				requestDis = request.getRequestDispatcher(CREATE_BOARD_TARGET_PAGE);
			}
			else if (type.equals("forum")) {
				request.setAttribute("boardid",request.getParameter("boardid"));
				requestDis = request.getRequestDispatcher(CREATE_FORUM_TARGET_PAGE);
			}
			else if (type.equals("subforum")) {
				// The parent forum id arrives as "fid" but is exposed as "forumid", which is the
				// name the subforum create branch reads.
				request.setAttribute("forumid",request.getParameter("fid"));
				requestDis = request.getRequestDispatcher(CREATE_SUBFORUM_TARGET_PAGE);
			}
			else if (type.equals("master")) {
				request.setAttribute("mtype",request.getParameter("mtype"));
				request.setAttribute("area",request.getParameter("area"));
				requestDis = request.getRequestDispatcher(CREATE_MASTER_TARGET_PAGE);
			}
		}

		else if (action.equals("create")) {
			String type = request.getParameter("type");
			
			if (type.equals("board")) {
				Board boardDTO = new Board();
				// No boardid is read here; creation takes only name and order.
				boardDTO.setBoardname(new String(request.getParameter("boardname").getBytes("ISO-8859-1"),"GBK"));
				boardDTO.setBoardorder(Integer.parseInt(request.getParameter("boardorder")));
				boolean flag = boardDAO.createBoard(boardDTO);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","版块添加成功");
				}
				else request.setAttribute("msg","版块添加失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
			
			else if (type.equals("forum")) {
				Forum forumDTO = new Forum();
				forumDTO.setIschild(0);
				forumDTO.setForumname(new String(request.getParameter("forumname").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumread(new String(request.getParameter("forumread").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumorder(Integer.parseInt(request.getParameter("forumorder")));
				forumDTO.setColor(request.getParameter("color"));
				forumDTO.setKeyword(new String(request.getParameter("keyword").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setAuditpublish(request.getParameter("auditpublish"));
				forumDTO.setRule(new String(request.getParameter("rule").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setShowsub(request.getParameter("showsub"));
				// A new forum's parent is read from "boardid", matching the attribute that the
				// forum init branch sets.
				forumDTO.setBelongid(Integer.parseInt(request.getParameter("boardid")));
				forumDTO.setIsshow(request.getParameter("isshow"));
				
				boolean flag = boardDAO.createForum(forumDTO);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","论坛添加成功");
				}
				else request.setAttribute("msg","论坛添加失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
			
			else if (type.equals("subforum")) {
				Forum forumDTO = new Forum();
				forumDTO.setIschild(1);
				forumDTO.setForumname(new String(request.getParameter("forumname").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumread(new String(request.getParameter("forumread").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setForumorder(Integer.parseInt(request.getParameter("forumorder")));
				forumDTO.setColor(request.getParameter("color"));
				forumDTO.setKeyword(new String(request.getParameter("keyword").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setAuditpublish(request.getParameter("auditpublish"));
				forumDTO.setRule(new String(request.getParameter("rule").getBytes("ISO-8859-1"),"GBK"));
				forumDTO.setShowsub("0");
				// A new subforum's parent is read from "forumid", the id carried over from the
				// subforum init branch.
				forumDTO.setBelongid(Integer.parseInt(request.getParameter("forumid")));
				forumDTO.setIsshow(request.getParameter("isshow"));
				
				boolean flag = boardDAO.createForum(forumDTO);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","子论坛添加成功");
				}
				else request.setAttribute("msg","子论坛添加失败");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
			
			else if (type.equals("master")) {
				Master masterDTO = new Master();
				masterDTO.setUsername(new String(request.getParameter("username").getBytes("ISO-8859-1"), "GBK"));
				// Only the username is set before the check; area and type are parsed and the
				// master is created only if this returns true, otherwise the status page reports
				// that no such user exists.
				boolean isUserExist = boardDAO.checkUserName(masterDTO);
				
				if (isUserExist) {
					masterDTO.setMasterarea(Integer.parseInt(request.getParameter("area")));
					masterDTO.setMastertype(Integer.parseInt(request.getParameter("mtype")));
					boolean flag = boardDAO.createMaster(masterDTO);
					
					if (flag) {
						boardDAO.refreshBoardForumMasterCache();
						request.setAttribute("msg","版主添加成功");
					}
					else request.setAttribute("msg","版主添加失败");
				}
				else request.setAttribute("msg","无此用户，请重新输入");
				
				request.setAttribute("referer",REFERER_TARGET_PAGE);
				requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
			}
		}

		else if (action.equals("del")) {
			// Unlike the other actions, the referer and status page are set after this chain
			// regardless of type, so an unknown type forwards to the status page with no message
			// instead of producing 400.
			String type = request.getParameter("type");
			
			if (type.equals("board")) {
				String bid = request.getParameter("bid");
				// Ids are passed through as raw strings; any parsing or validation happens inside
				// the business methods.
				boolean flag = boardDAO.deleteBoardByBid(bid);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","版块删除成功");
				}
				else request.setAttribute("msg","版块删除失败");
			}
			else if (type.equals("forum")) {
				String fid = request.getParameter("fid");
				boolean flag = boardDAO.deleteForumByFid(fid);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","论坛删除成功");
				}
				else request.setAttribute("msg","论坛删除失败");
			}
			else if (type.equals("subforum")) {
				String fid = request.getParameter("fid");
				boolean flag = boardDAO.deleteForumByFid(fid);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","子论坛删除成功");
				}
				else request.setAttribute("msg","子论坛删除失败");
			}
			else if (type.equals("master")) {
				String mid = request.getParameter("mid");
				boolean flag = boardDAO.deleteMasterByMid(mid);
				
				if (flag) {
					boardDAO.refreshBoardForumMasterCache();
					request.setAttribute("msg","版主删除成功");
				}
				else request.setAttribute("msg","版主删除失败");
			}
			
			request.setAttribute("referer",REFERER_TARGET_PAGE);
			
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		
		} finally {
		// The connection is released before forwarding, so the JSP pages work only from the
		// request attributes set above and never touch the database through it.
		ConnectionPool.freeConnection(conn);
		}
		// Reached with requestDis null whenever action or type matched no branch (except unknown
		// delete types), so the client gets 400 rather than an empty page.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // POST requests follow exactly the same dispatch, so form submissions and links share one
        // code path.
        doGet(request,response);
    }
}
