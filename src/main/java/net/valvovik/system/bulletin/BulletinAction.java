/*
 * Handles the admin bulletin pages by dispatching on the "action" request parameter to list, show,
 * edit, show a create form for, create, or delete bulletins. Each request borrows a pooled
 * connection, hands it to a BulletinBusiness object, runs one operation, and frees the connection
 * in a finally block before forwarding to a JSP. Writes that succeed call refreshBulletinCache so
 * the cached bulletin data is rebuilt from the table. Every write ends on the status page with a
 * "msg" and a "referer" attribute. A missing or unknown action gets a 400 response.
 */
package net.valvovik.system.bulletin;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.Bulletin;

/** 
 * 管理员后台公告设置页面的控制类
 */
public class BulletinAction extends HttpServlet {
	/**
	 * Paths without a leading slash, so getRequestDispatcher resolves them against the current
	 * request path.
	 */
	private static String QUERY_TARGET_PAGE="page/bulletinlist.jsp";
	private static String DETAIL_TARGET_PAGE="page/bulletindetail.jsp";
	private static String CREATE_BULLETIN_TARGET_PAGE="page/createbulletin.jsp";
	private static String PROMPT_TARGET_PAGE="page/status.jsp";
	/**
	 * Every write stores this list action as the "referer" attribute, on success and failure
	 * alike.
	 */
	private static String REFERER_TARGET_PAGE="bulletin.jsp?action=query";

	public void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		
		// Defaulting to "" keeps the equals calls below from ever seeing null; an empty action
		// matches no branch, so requestDis stays null and the request gets a 400.
		String action="";
		RequestDispatcher requestDis=null;
		
		if (request.getParameter("action")!=null) {
			action = request.getParameter("action");
		}
		BulletinBusiness bulletinDAO = new BulletinBusiness(); 
		// Borrowed before the try so the finally block can return it even when a branch throws.
		Connection conn=ConnectionPool.getConnection();
		try {
		// The business methods run their statements on this connection, so it must be handed over
		// before any branch calls them.
		bulletinDAO.setConnection(conn);
		// 根据操作类型选择对应的页面
		if (action.equals("query")) {
			ArrayList<Bulletin> bulletinList=bulletinDAO.getBulletinList();//查询公告列表页面
			request.setAttribute("bulletinList", bulletinList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		//获取公告详细信息，根据公告id获取某个公告的详细信息
		else if (action.equals("detail")) {
			String bid=request.getParameter("bid");
			// If no row has this id, the business method returns a Bulletin with no fields set
			// rather than null.
			Bulletin bulletinDTO=bulletinDAO.getBulletinDetailByBid(bid);//查询公告详细信息
			request.setAttribute("bulletinDetail", bulletinDTO);
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		}
		//修改公告，根据公告id修改一个公告的信息
		else if (action.equals("mod")) {
			Bulletin bulletinDTO=new Bulletin();
			bulletinDTO.setBulletinid(request.getParameter("bulletinid"));
			// The parameter's characters are turned back into their raw bytes with ISO-8859-1 and
			// decoded again as GBK. For example, the two bytes of one GBK Chinese character arrive
			// as two separate characters and come out as one.
			bulletinDTO.setTitle(new String(request.getParameter("title").getBytes("ISO-8859-1"),"GBK"));
			bulletinDTO.setContent(new String(request.getParameter("content").getBytes("ISO-8859-1"),"GBK"));
			bulletinDTO.setBulletinorder(request.getParameter("bulletinorder"));
			boolean flag=bulletinDAO.modifyBulletinByBid(bulletinDTO);//修改公告
			if(flag){
				// The cache is rebuilt only after a write reports success, so a failed update
				// leaves the cached bulletins untouched.
				bulletinDAO.refreshBulletinCache();//更新公告缓存
				request.setAttribute("msg", "论坛公告更新成功");

			}else
				request.setAttribute("msg", "论坛公告更新失败");
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if (action.equals("init")){
			// Only shows the empty form; no database work is done here.
			requestDis = request.getRequestDispatcher(CREATE_BULLETIN_TARGET_PAGE);
		}
		//新建公告
		else if (action.equals("create")) {
			Bulletin bulletinDTO=new Bulletin();
			bulletinDTO.setTitle(new String(request.getParameter("title").getBytes("ISO-8859-1"),"GBK"));
			bulletinDTO.setContent(new String(request.getParameter("content").getBytes("ISO-8859-1"),"GBK"));
			// Author name and id come from the session, not the request. "uid" is cast to Integer,
			// so a session value of another type throws ClassCastException.
			bulletinDTO.setUsername((String) request.getSession().getAttribute("uname"));
			bulletinDTO.setUserid((Integer)request.getSession().getAttribute("uid"));
			bulletinDTO.setBulletinorder(request.getParameter("bulletinorder"));
			// The creation time is the server's clock at the moment of the request.
			bulletinDTO.setJoindate(new java.util.Date());
			boolean flag=bulletinDAO.createBulletin(bulletinDTO);//新建公告
			if(flag){
				bulletinDAO.refreshBulletinCache();//更新公告缓存
				request.setAttribute("msg", "论坛公告添加成功");

			}else
				request.setAttribute("msg", "论坛公告添加失败");
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		//删除某个公告,根据公告id删除某个公告
		else if (action.equals("del")) {
			String bid=request.getParameter("bid");
			boolean flag=bulletinDAO.deleteBulletinByBid(bid);//删除公告
			if(flag){
				bulletinDAO.refreshBulletinCache();//更新公告缓存
				request.setAttribute("msg", "论坛公告删除成功");

			}else
				request.setAttribute("msg", "论坛公告删除失败");
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		// Freed before forwarding, so the JSP renders from objects already stored in request
		// attributes and holds no connection.
		ConnectionPool.freeConnection(conn);
		}
		// Reached for an empty or unrecognised action. The return skips the forward.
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

}
