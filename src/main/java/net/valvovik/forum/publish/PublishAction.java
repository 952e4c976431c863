/*
 * Handles the form that creates either a new topic (type=1) or a reply (type=0). Each branch first
 * checks a one-time verification code and a question answer when the cached config turns them on.
 * It then builds PublishTopic or PublishThread objects from the request and session and passes
 * them, with a pooled connection, to PublishTopicBusiness or PublishThreadBusiness. When the
 * database work reports success, the same counters and last-post fields are raised in
 * ForumCacheData and ForumStatCacheData, so the caches follow the tables. Every outcome is shown
 * by forwarding to the prompt page with a numeric type attribute, and an unknown type gets a 400.
 */
package net.valvovik.forum.publish;

import java.io.IOException;
import java.sql.Connection;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.cache.CreditCacheData;
import net.valvovik.forum.cache.ForumCacheData;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.cache.QuestionCacheData;
import net.valvovik.forum.pojo.ForumData;
import net.valvovik.forum.pojo.PublishThread;
import net.valvovik.forum.pojo.PublishTopic;

public class PublishAction extends HttpServlet
{
	/**
	 * JSP that renders every result of this servlet, chosen by the request attribute "type".
	 */
	private static String PROMPT_TARGET_PAGE = "promptdisplay.jsp";
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		HttpSession session = request.getSession();
		RequestDispatcher requestDis = null;
		
		// A missing or non-numeric type throws NumberFormatException; values other than 0 and 1
		// leave requestDis null and end in a 400 response below.
		int type = Integer.parseInt(request.getParameter("type"));
		if(type == 1)
		{
			if(ConfigCacheData.getPostcode() == 1)
			{
				String code = (String)session.getAttribute("code");
				session.removeAttribute("code");// 验证码只能使用一次
				// A null session code also fails, so a form posted without a code first stored in
				// the session is rejected with prompt type 15.
				if(code == null || !code.equals(request.getParameter("code")))
				{
					request.setAttribute("type", 15);
					requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}
			if(ConfigCacheData.getPostquestion()==1)
			{
				// The raw parameter is decoded again from its ISO-8859-1 bytes as GBK before
				// comparing with the cached answer; a mismatch forwards with prompt type 16.
				if(!QuestionCacheData.getAnswer().equals(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK")))
				{
					request.setAttribute("type", 16);
					requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}
			
			String uname = (String)session.getAttribute("uname");
			// Requires a logged-in session: the Integer is unboxed, so a session without uid
			// throws NullPointerException here.
			int uid = (Integer)session.getAttribute("uid");
			// One timestamp is reused for the topic's posttime and replytime, its first thread and
			// the forum cache, so all record the same instant.
			Date posttime= new Date();
			
			Connection conn = ConnectionPool.getConnection();
			try {
			
			int fid = Integer.parseInt(request.getParameter("id"));
			
			// 存入TOPIC表
			PublishTopic topicDTO = new PublishTopic();
			String topicname = new String(request.getParameter("topicname").getBytes("ISO-8859-1"), "GBK");
			topicDTO.setForumid(fid);
			topicDTO.setTopicname(topicname);
			topicDTO.setUsername(uname);
			topicDTO.setUserid(uid);
			topicDTO.setPosttime(posttime);
			topicDTO.setReplyname(uname);
			topicDTO.setReplytime(posttime);
			topicDTO.setTypeid("1");
			// Topic audit status follows the forum's cached audit setting, while its first thread
			// below is always stored with status "1".
			topicDTO.setAuditstatus(ForumCacheData.getAuditPublishByFid(fid));
			
			// 存入THREAD表(默认审核通过)
			PublishThread threadDTO = new PublishThread();
			// Strips vertical bars, tabs, CR and LF; for example content a|b followed by CR LF and
			// c is stored as abc.
			Pattern p = Pattern.compile("\\||\t|\r|\n");
			Matcher m = p.matcher(new String(request.getParameter("content").getBytes("ISO-8859-1"), "GBK"));
			threadDTO.setContent(m.replaceAll(""));
			threadDTO.setPosttime(posttime);
			threadDTO.setPostip(request.getRemoteAddr());
			threadDTO.setUserid(uid);
			threadDTO.setUsername(uname);
			threadDTO.setAuditstatus("1");
			
			// 更新FORUM,USER,FORUMSTAT表
			PublishTopicBusiness publishDAO = new PublishTopicBusiness();
			publishDAO.setConnection(conn);
			// publishTopic writes the generated key into topicDTO's topicid, which the cache
			// update and the tid attribute below rely on, so they must come after this call.
			boolean flag = publishDAO.publishTopic(topicDTO, threadDTO, CreditCacheData.getPostcredit());
			
			if(flag)
			{
			// 更新FORUM缓存
			ForumData forumdata = ForumCacheData.getForumDataByFid(fid);
			forumdata.setTodaynum(forumdata.getTodaynum() + 1);
			forumdata.setTopicnum(forumdata.getTopicnum() + 1);
			forumdata.setPostnum(forumdata.getPostnum() + 1);
			forumdata.setUserid(uid);
			forumdata.setUsername(uname);
			forumdata.setTopicname(topicname);
			forumdata.setTopicid(topicDTO.getTopicid());
			forumdata.setPosttime(posttime);
			ForumCacheData.addForumData(fid, forumdata);
			
			// 更新FORUMSTAT缓存
			ForumStatCacheData.addTopicNum();
			ForumStatCacheData.addPostNum();
			ForumStatCacheData.addTodayNum();
			
				request.setAttribute("type", 10);
				// Passes the new topic's id to the prompt page along with success type 10.
				request.setAttribute("tid", topicDTO.getTopicid());
			}
			else
				request.setAttribute("type", 11);
			
			} finally {
			// Released in finally so the pooled connection goes back even when parsing or
			// publishing throws.
			ConnectionPool.freeConnection(conn);
			}
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}
		else if(type == 0)
		{
			// Same one-time code check as for topics, but switched on by the reply setting
			// instead.
			if(ConfigCacheData.getReplycode() == 1)
			{
				String code = (String)session.getAttribute("code");
				session.removeAttribute("code");// 验证码只能使用一次
				if(code == null || !code.equals(request.getParameter("code")))
				{
					request.setAttribute("type", 15);
					requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}
			// Reply question check, switched on separately from the topic one.
			if(ConfigCacheData.getReplyquestion()==1)
			{
				if(!QuestionCacheData.getAnswer().equals(new String(request.getParameter("answer").getBytes("ISO-8859-1"), "GBK")))
				{
					request.setAttribute("type", 16);
					requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
					requestDis.forward(request, response);
					return;
				}
			}
			
			String uname = (String)session.getAttribute("uname");
			int uid = (Integer)session.getAttribute("uid");
			Date posttime = new Date();
			
			Connection conn = ConnectionPool.getConnection();
			try {
			
			int tid = Integer.parseInt(request.getParameter("id"));
			// forumid comes from the form, not from the topic row; it selects the audit setting
			// and which forum row and cache entry are updated.
			int fid = Integer.parseInt(request.getParameter("forumid"));
			
			// 过滤掉帖子中的竖线、制表符、回车和换行符
			Pattern p = Pattern.compile("\\||\t|\r|\n");
			Matcher m = p.matcher(new String(request.getParameter("content").getBytes("ISO-8859-1"), "GBK"));
			PublishThread threadDTO = new PublishThread();
			// topicname is used only to refresh the forum's last-post title; it is not written
			// into the thread row.
			String topicname = new String(request.getParameter("topicname").getBytes("ISO-8859-1"), "GBK");
			threadDTO.setTopicid(tid);
			threadDTO.setContent(m.replaceAll(""));
			threadDTO.setPosttime(posttime);
			threadDTO.setPostip(request.getRemoteAddr());
			threadDTO.setUserid(uid);
			threadDTO.setUsername(uname);
			// Unlike a new topic's first thread, a reply carries the forum's audit setting.
			threadDTO.setAuditstatus(ForumCacheData.getAuditPublishByFid(fid));
			
			PublishThreadBusiness publishthreadDAO = new PublishThreadBusiness();
			publishthreadDAO.setConnection(conn);
			boolean flag = publishthreadDAO.publishThread(threadDTO, topicname, fid, CreditCacheData.getReplycredit());
			
			if(flag)
			{
			// 更新FORUM缓存
			ForumData forumdata = ForumCacheData.getForumDataByFid(fid);
			// Replies raise todaynum and postnum but not topicnum, matching the SQL in
			// publishThread.
			forumdata.setTodaynum(forumdata.getTodaynum() + 1);
			forumdata.setPostnum(forumdata.getPostnum() + 1);
			forumdata.setUserid(uid);
			forumdata.setUsername(uname);
			forumdata.setTopicname(topicname);
			forumdata.setTopicid(tid);
			forumdata.setPosttime(posttime);
			ForumCacheData.addForumData(fid, forumdata);
			
			// 更新FORUMSTAT缓存
			ForumStatCacheData.addPostNum();
			ForumStatCacheData.addTodayNum();
			
				request.setAttribute("type", 10);
				request.setAttribute("tid", tid);
			}
			else
				request.setAttribute("type", 11);
			
			} finally {
			ConnectionPool.freeConnection(conn);
			}
			requestDis = request.getRequestDispatcher(PROMPT_TARGET_PAGE);
		}

		// Reached only for a type other than 0 or 1, since both branches assign the dispatcher or
		// return early.
		if (requestDis == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		requestDis.forward(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException
	{
		// POST shares the GET handling, so both methods accept the same parameters.
		doGet(request, response);
	}
}
