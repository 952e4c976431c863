/*
 * Gates forum-page requests on the topic-view permission of the session's user group, and records
 * a pass in the session so that later requests skip the check. It reads "ugid" from the session,
 * which GlobalFilter stores. A refused request is forwarded to the prompt page with a type code.
 */
package net.valvovik.forum.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.valvovik.forum.cache.UserGroupCacheData;

public class ForumFilter implements Filter {
	private static String TARGET_PAGE = "promptdisplay.jsp";
	private static String FORUM_URL = "forum.jsp?fid=";
	
	
	public void init(FilterConfig config){  
	}

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException  {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpSession session = req.getSession();
        // Because the "forum" marker is set on the first pass, a session that passed is never
        // rechecked, even if the cached flags change later.
        if(session.getAttribute("forum")!=null){
        	chain.doFilter(request, response); //调用下一个过滤器
        }else{
        	// Unboxing throws NullPointerException when no earlier step has stored "ugid" in the
        	// session.
        	int ugid = (Integer)session.getAttribute("ugid");
	    	if(UserGroupCacheData.judgeViewTopic(ugid)){
	    		session.setAttribute("forum", "");
	    		chain.doFilter(request, response); //调用下一个过滤器
	    	}else{
	    		// Group 1 is the default for sessions with no login in GlobalFilter. Only that
	    		// group gets type 3, along with a referer back to forum.jsp carrying the requested
	    		// fid, while every other refused group gets type 2.
	    		if(ugid != 1){
	    			req.setAttribute("type",2);   //权限禁止栏目
	    		}else{
	    			req.setAttribute("referer",FORUM_URL+request.getParameter("fid"));  //原访问页面地址
	    			req.setAttribute("type",3);             //未登陆用户禁止访问帖子操作
	    		}
	    		RequestDispatcher requestDis = req.getRequestDispatcher(TARGET_PAGE);
	    		requestDis.forward(request, response);
	    	}    
        }
    }

    public void destroy(){

    } 
}
