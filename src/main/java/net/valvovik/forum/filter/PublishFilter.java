/*
 * Checks whether the session's user group may post a new topic (type=1) or a reply (type=0) before
 * passing the request on. A refused request is forwarded to the prompt page. Unlike the other
 * filters, it keeps no session marker, so every request is checked.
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

public class PublishFilter implements Filter {
	private static String TARGET_PAGE = "promptdisplay.jsp";
	private static String PUBLISH_TOPIC_URL = "publishinit.jsp?fid=";   //发表帖子使用fid
	private static String PUBLISH_THREAD_URL = "publishinit.jsp?tid=";   //发表回复使用tid
	
	
	public void init(FilterConfig config){  
	}

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException  {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpSession session = req.getSession();
        // parseInt throws NumberFormatException when the type parameter is missing or not a
        // number.
        int type = Integer.parseInt(request.getParameter("type"));
        // Any type other than 0 or 1 leaves the flag false, so the request is refused.
        boolean flag = false;
        int ugid = (Integer)session.getAttribute("ugid");
        if(type == 1)   //发表帖子
        	flag = UserGroupCacheData.judgePost(ugid);
        else if(type == 0)   //发表回复
        	flag = UserGroupCacheData.judgeReply(ugid);
        if(flag){
    		chain.doFilter(request, response); //调用下一个过滤器
    	}else{
    		// Group 1 gets type 3 plus a referer rebuilt for publishinit.jsp with fid or tid and
    		// the original type; for example, type=1 and fid=7 give publishinit.jsp?fid=7&type=1.
    		// Other groups get type 2. A guest whose type is neither 0 nor 1 gets no referer.
    		if(ugid != 1){
    			req.setAttribute("type",2);   //权限禁止栏目
    		}else{
    			if(type == 1)   //发表帖子
    				req.setAttribute("referer",PUBLISH_TOPIC_URL+request.getParameter("fid")+"&type="+request.getParameter("type"));  //原访问页面地址
    			else if(type == 0)   //发表回复
    				req.setAttribute("referer",PUBLISH_THREAD_URL+request.getParameter("tid")+"&type="+request.getParameter("type"));
    			req.setAttribute("type",3);             //未登陆用户禁止访问帖子操作
    		}
    		RequestDispatcher requestDis = request.getRequestDispatcher(TARGET_PAGE);
    		requestDis.forward(request, response);
    	}    
    }

    public void destroy(){

    } 
}
