/*
 * Serves private messages according to the action parameter: an empty or absent action shows the
 * compose page, rev and send list the session user's inbox or outbox, write validates the
 * recipient and stores a new message, and read shows one message. Each branch that touches data
 * borrows a pooled connection, gives it to a new MsgBusiness, and frees it before forwarding to a
 * JSP. An unrecognized action gets a 400 response. The data branches unbox the session attribute
 * uid as an int, so without a logged-in session they throw a NullPointerException. POST requests
 * are handled exactly like GET.
 */
package net.valvovik.forum.msg;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.pojo.Msg;

/**
 * Servlet implementation class MsgAction
 */
public class MsgAction extends HttpServlet {

	private static String WRITE_TARGET_PAGE = "usercenter/writemsgdisplay.jsp";
	private static String REV_TARGET_PAGE = "usercenter/revmsgdisplay.jsp";
	private static String SEND_TARGET_PAGE = "usercenter/sendmsgdisplay.jsp";
	private static String READ_TARGET_PAGE = "usercenter/readmsgdisplay.jsp";
	private static String PROMPT_TARGET_PAGE = "usercenter/promptdisplay.jsp";
    /**
     * @see HttpServlet#HttpServlet()
     */
    public MsgAction() {
        super();
    }

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Starting from "" makes a missing action parameter fall into the compose branch instead
		// of failing on null.
		String action = "";
		RequestDispatcher requestDis = null;
		if (request.getParameter("action") != null)// 选择操作（rev,send,write,read）
			action = request.getParameter("action");
		if (action.equals("")) {// 默认为写短信息
			requestDis = request.getRequestDispatcher(WRITE_TARGET_PAGE);
		} else if (action.equals("rev")) {// 收信件箱
			int uid = (Integer) request.getSession().getAttribute("uid");
			MsgBusiness msgDAO = new MsgBusiness();
			Connection conn = ConnectionPool.getConnection();
			msgDAO.setConnection(conn);
			ArrayList<Msg> msgList = msgDAO.getRevMsgListByUid(uid);
			request.setAttribute("msgList", msgList);
			// The list has already been fetched into the request, so the connection can go back to
			// the pool before the page renders.
			ConnectionPool.freeConnection(conn);
			requestDis = request.getRequestDispatcher(REV_TARGET_PAGE);

		} else if (action.equals("send")) {// 发信箱
			int uid = (Integer) request.getSession().getAttribute("uid");
			MsgBusiness msgDAO = new MsgBusiness();
			Connection conn = ConnectionPool.getConnection();
			msgDAO.setConnection(conn);
			ArrayList<Msg> msgList = msgDAO.getSendMsgListByUid(uid);
			request.setAttribute("msgList", msgList);
			ConnectionPool.freeConnection(conn);
			requestDis = request.getRequestDispatcher(SEND_TARGET_PAGE);

		} else if (action.equals("write")) // 编写短信息
		{// 检查接收方是否在系统中存在
			Msg msgDTO = new Msg();
			// Request parameters are decoded as ISO-8859-1 by default, so the bytes are re-read as
			// GBK to recover the characters. A missing username parameter throws here.
			msgDTO.setRevuname(new String(request.getParameter("username").getBytes("ISO-8859-1"), "GBK"));
			MsgBusiness msgDAO = new MsgBusiness();
			Connection conn = ConnectionPool.getConnection();
			try {
			msgDAO.setConnection(conn);
			// Nothing sets revuid on msgDTO before checkUser, so the self-send comparison below
			// depends on what checkUser leaves in it.
			if (msgDAO.checkUser(msgDTO)) // 接收方存在
			{
				int uid = (Integer) request.getSession().getAttribute("uid");
				if (uid != msgDTO.getRevuid()) // 不可以给自己发送短信息
				{
					msgDTO.setSenduid(uid);
					msgDTO.setSenduname((String) request.getSession().getAttribute("uname"));
					msgDTO.setContent(new String(request.getParameter("content").getBytes("ISO-8859-1"), "GBK"));
					msgDTO.setTitle(new String(request.getParameter("title").getBytes("ISO-8859-1"), "GBK"));
					msgDTO.setSendtime(new Date());

					if (msgDAO.sendMsg(msgDTO)) // 发送成功
					{

						request.setAttribute("flag", 3); // 发送短信请求处理成功
					} else // 发送出错
					{
						request.setAttribute("flag", 4); // 发送短信请求处理失败
					}
				} else {
					request.setAttribute("flag", 6); // 给自己发送短信息请求处理失败
				}
			} else {
				request.setAttribute("flag", 5); // 错误，不存在此用户
			}
			} finally {
			ConnectionPool.freeConnection(conn);
			}
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		} else if (action.equals("read")) // 阅读短信息
		{
			String mid = request.getParameter("mid");
			MsgBusiness msgDAO = new MsgBusiness();
			Connection conn = ConnectionPool.getConnection();
			try {
			msgDAO.setConnection(conn);	
			Msg msgDTO = msgDAO.getMsgByMid(mid);
			int uid = (Integer) request.getSession().getAttribute("uid");
			// A user who is neither the receiver nor the sender gets an empty Msg, so the page
			// shows a blank message instead of someone else's.
			if (msgDTO.getRevuid() != uid && msgDTO.getSenduid() != uid)
				msgDTO = new Msg();
			request.setAttribute("msgDetail", msgDTO);// 显示短信息详细内容
			} finally {
			ConnectionPool.freeConnection(conn);	
			}
			requestDis = request.getRequestDispatcher(READ_TARGET_PAGE);
		}
		// requestDis is still null only when the action matched no branch.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}

}
