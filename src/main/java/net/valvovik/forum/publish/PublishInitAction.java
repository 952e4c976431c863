/*
 * Prepares the posting forms: type=1 passes the forum id to the new-topic page, and type=0 loads
 * the target topic through PublishInitBusiness, then shows either the reply page or, for a locked
 * topic, the prompt page with type 30. Any other type yields a 400.
 */
package net.valvovik.forum.publish;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.pojo.TopicInfo;

public class PublishInitAction extends HttpServlet
{
	private static String POSTTOPIC_TARGET_PAGE = "posttopicdisplay.jsp";
	private static String POSTTHREAD_TARGET_PAGE = "postthreaddisplay.jsp";
	private static String PUBLISH_PROMPT_TARGET_PAGE = "promptdisplay.jsp";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		RequestDispatcher requestDis = null;
		
		// type=1时为发表主题页面输入，type=0时为发表回复页面输入
		int type = Integer.parseInt(request.getParameter("type"));
		if(type == 1)
		{
			// Parsing makes a non-numeric fid throw NumberFormatException; the form page receives
			// it as an int attribute.
			int fid = Integer.parseInt(request.getParameter("fid"));
			request.setAttribute("fid", fid);
			requestDis = request.getRequestDispatcher(POSTTOPIC_TARGET_PAGE);
		}
		else if(type == 0)
		{
			// tid stays a String and is bound as text in the lookup query.
			String tid = request.getParameter("tid");
			
			Connection conn = ConnectionPool.getConnection();

			PublishInitBusiness publishinitDAO = new PublishInitBusiness();
			publishinitDAO.setConnection(conn);
			TopicInfo topicinfoDetail = publishinitDAO.getTopicInfoByTopicId(tid);
			// The query does not select topicid, so it is copied in for the reply form; if no row
			// matches, this id is the only value the object gets here.
			topicinfoDetail.setTopicid(tid);
			
			// An islock value of 1 blocks replying and shows prompt type 30 instead of the form.
			if(topicinfoDetail.getIslock() == 1)
			{
				request.setAttribute("type", 30);
				requestDis = request.getRequestDispatcher(PUBLISH_PROMPT_TARGET_PAGE);
			}
			else
			{
				request.setAttribute("topicinfoDetail", topicinfoDetail);
				requestDis = request.getRequestDispatcher(POSTTHREAD_TARGET_PAGE);
			}
			
			ConnectionPool.freeConnection(conn);
		}
		//forward页面
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		doGet(request, response);
	}
}
