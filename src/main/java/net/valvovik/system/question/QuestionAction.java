/*
 * Serves admin requests for verification questions, chosen by the "action" parameter: it lists
 * them, shows one, opens the create form, or creates, modifies or deletes one through
 * QuestionBusiness. Each request borrows one pooled connection, hands it to a fresh
 * QuestionBusiness, and returns it in a finally block before forwarding to a JSP. Every successful
 * write reloads the question cache from the database. Every write then ends on the status page
 * with a message and a link back to the list.
 */
package net.valvovik.system.question;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.system.pojo.Question;

public class QuestionAction extends HttpServlet
{
	private static String QUERY_TARGET_PAGE = "page/questionlist.jsp";
	private static String DETAIL_TARGET_PAGE ="page/questiondetail.jsp";
	private static String CREATE_QUESTION_TARGET_PAGE ="page/createquestion.jsp"; 
	private static String PROMPT_TARGET_PAGE = "page/status.jsp";
	/**
	 * Link the status page offers after a write; it reopens this servlet's list view.
	 */
	private static String REFERER_TARGET_PAGE = "question.jsp?action=query";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		// An empty default means a request with no action matches no branch and ends in a 400
		// error below.
		String action = "";
		RequestDispatcher requestDis = null;
		
		if (request.getParameter("action") != null)
		{
			action = request.getParameter("action");
		}
		
		QuestionBusiness questionDAO = new QuestionBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		questionDAO.setConnection(conn);
		
		if (action.equals("query"))
		{
			ArrayList<Question> questionList = questionDAO.getQuestionList();
			
			request.setAttribute("questionList", questionList);
			requestDis = request.getRequestDispatcher(QUERY_TARGET_PAGE);
		}
		else if (action.equals("detail"))
		{
			String qid = request.getParameter("qid");
			Question questionDTO = questionDAO.getQuestionDetailByQid(qid);
			
			request.setAttribute("questionDetail", questionDTO);
			requestDis = request.getRequestDispatcher(DETAIL_TARGET_PAGE);
		}
		else if (action.equals("mod"))
		{
			Question questionDTO = new Question();
			questionDTO.setId(request.getParameter("id"));
			// getBytes("ISO-8859-1") recovers the raw bytes the container decoded as ISO-8859-1,
			// and decoding them again as GBK yields the submitted text; a missing question or
			// answer parameter throws NullPointerException here.
			questionDTO.setQuestion(new String(request.getParameter("question").getBytes("ISO-8859-1"), "GBK"));
			questionDTO.setAnswer(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK"));
			
			boolean flag = questionDAO.modifyQuestionByQuestionObject(questionDTO);
			if(flag)
			{
				// The cache is reloaded only after the write succeeded.
				questionDAO.refreshQuestionCache();
				request.setAttribute("msg", "验证问题修改成功");
			}
			else
			{
				request.setAttribute("msg", "验证问题修改失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if (action.equals("init"))
		{
			requestDis = request.getRequestDispatcher(CREATE_QUESTION_TARGET_PAGE);
		}
		else if (action.equals("create"))
		{
			Question questionDTO = new Question();
			questionDTO.setQuestion(new String(request.getParameter("question").getBytes("ISO-8859-1"), "GBK"));
			questionDTO.setAnswer(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK"));
			
			boolean flag = questionDAO.createQuestion(questionDTO);
			if(flag)
			{
				questionDAO.refreshQuestionCache();
				request.setAttribute("msg", "验证问题添加成功");
			}
			else
			{
				request.setAttribute("msg", "验证问题添加失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if (action.equals("del"))
		{
			String qid = request.getParameter("qid");
			boolean flag = questionDAO.deleteQuestionByQid(qid);
			if(flag)
			{
				questionDAO.refreshQuestionCache();
				request.setAttribute("msg", "验证问题删除成功");
			}
			else
			{
				request.setAttribute("msg", "验证问题删除失败");
			}
			request.setAttribute("referer", REFERER_TARGET_PAGE);
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		} finally {
		// Runs before the forward, so the connection is back in the pool even if a branch throws,
		// and the JSP works only from request attributes.
		ConnectionPool.freeConnection(conn);
		}
		if (requestDis == null) {
			// Reached for a missing or unknown action, since only the six named actions set a
			// dispatcher.
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		// POST and GET share one handler, so forms may submit by either method.
		doGet(request,response);
	}
}
