/*
 * Runs the session-wide checks for each filtered request. It settles the session's user group
 * once, logging in from cookies when possible, then checks IP bans, the forum status and the
 * group's visit permission before passing the request on. A successful auto-login also registers
 * the user with OnlineCount and stores uid, uname and online in the session. The "visit" marker
 * lets later requests in the same session skip all of this, and the "ugid" it stores is what
 * ForumFilter and PublishFilter read.
 */
package net.valvovik.forum.filter;

import java.io.IOException;
import java.sql.Connection;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.BanCacheData;
import net.valvovik.forum.cache.ConfigCacheData;
import net.valvovik.forum.cache.CutlineCacheData;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.forum.login.LoginBusiness;
import net.valvovik.forum.online.OnlineCount;
import net.valvovik.forum.pojo.LoginData;
import net.valvovik.forum.pojo.Online;

public class GlobalFilter implements Filter {
	private static String TARGET_PAGE = "promptdisplay.jsp";
	
	public void init(FilterConfig config){  
	}

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException  {
    	HttpServletResponse res = (HttpServletResponse)response;
    	HttpServletRequest req = (HttpServletRequest) request;
        HttpSession session = req.getSession();
        // Once a session has passed, none of the ban, status or permission checks run again for
        // it.
        if(session.getAttribute("visit")!=null){
        	chain.doFilter(request, response); //调用下一个过滤器
        }else{
        	// The group stays 1 when there are no cookies, either cookie is empty, or auto-login
        	// fails.
        	int ugid = 1;         //默认为游客用户组
        	if(session.getAttribute("ugid")==null){
        		Cookie[] myCookie=req.getCookies();
        		boolean autoLogin = false;      //是否自动登陆
        		if(myCookie != null){
        			int n=myCookie.length-1;
        			String userid = "", password= "";
        			// When a cookie name repeats, the last value found wins.
        			for(int i=0;i<=n;i++){
        				if(myCookie[i].getName().equals("h_uid"))
        					userid =myCookie[i].getValue();
        				if(myCookie[i].getName().equals("h_upwd"))
        					password=myCookie[i].getValue();
        			}
        			// Both cookies must be non-empty, so either one alone does not start
        			// auto-login.
        			if(userid!=null && !userid.equals("") && password!=null && !password.equals(""))
        				autoLogin = true;
        			if(autoLogin){                                        ///直接在过滤器中完成自动登陆
        				LoginData loginDTO = new LoginData();
        				// parseInt throws NumberFormatException if the h_uid cookie value is not
        				// numeric.
        				loginDTO.setUserid(Integer.parseInt(userid));
        				loginDTO.setPassword(password);
        				LoginBusiness loginDAO = new LoginBusiness();
        				Connection conn = ConnectionPool.getConnection();
        				loginDAO.setConnection(conn);
        				// autoLogin reports back through the same LoginData object, and the flag,
        				// username and group are read from it afterwards.
        				loginDAO.autoLogin(loginDTO);
        				if(loginDTO.isFlag()){
        					int uid = loginDTO.getUserid();
        					session.setAttribute("uid",uid);
        					session.setAttribute("uname", loginDTO.getUsername());
        					ugid = loginDTO.getUsergroupid();
        					// A uid already counted as online calls subPeople, so the member is
        					// not added to OnlineCount a second time.
        					if(OnlineCount.judgeMember(uid)){  //该用户已在线
        						OnlineCount.subPeople();
        					}
        					else{
        						Online online = new Online();
        						online.setUname(loginDTO.getUsername());            //保存在线用户昵称
        						// Groups 6, 7 and 8 get the cutline picture keyed by their own
        						// group id plus a "manage" session marker; every other group gets
        						// picture 1.
        						if(ugid !=6 && ugid !=7 && ugid !=8){
        							online.setPic(CutlineCacheData.getCutlinePicByCid(1));  ///添加普通用户顶栏图片
        						}else{
        							online.setPic(CutlineCacheData.getCutlinePicByCid(ugid));  ///管理员
        							session.setAttribute("manage", "");
        						}
        						OnlineCount.addMember();               //在线总人数加1
        						OnlineCount.addMember(online);         //在线用户信息set
        						OnlineCount.putMember(loginDTO.getUserid());  //添加在线用户id
        						session.setAttribute("online", online);   //添加在线用户对象
        					}
        				}
        				// The connection goes back to the pool after the login attempt, whether or
        				// not the attempt succeeded.
        				ConnectionPool.freeConnection(conn);
        			}
        		}
        	}else{
        		ugid = (Integer)session.getAttribute("ugid");
        	}
        	// A banned remote IP overrides any group, including one from auto-login, with group 2.
        	// This runs before ugid is stored, so later filters also see group 2.
        	if(BanCacheData.judgeIp(req.getRemoteAddr()))   //IP被锁定
        		ugid = 2;
        	session.setAttribute("ugid",ugid);  //全局都要用到
        	// Any nonzero status counts as closed, and the request is forwarded with type 1 before
        	// the permission check runs.
        	if(ConfigCacheData.getForumstatus()!=0){  //关闭论坛
        		req.setAttribute("type",1);
        		redirect(TARGET_PAGE,req,res);
        	}else{
        		// On a refusal "visit" is not set, so the next request from this session runs
        		// every check again.
        		if(!UserGroupCacheData.judgeVisit(ugid)){
            		if(ugid != 1){
            			req.setAttribute("type",2);   //权限禁止栏目
            		}else{
            			req.setAttribute("referer", req.getHeader("referer"));  //未登录前访问页面地址
            			req.setAttribute("type",3);             //未登陆用户禁止访问帖子操作
            		}
            		redirect(TARGET_PAGE,req,res);
            	}else{
            		session.setAttribute("visit", "");
            		chain.doFilter(request, response); //调用下一个过滤器
            	}    
        	}               
        }
    }
    
    /**
     * Uses a server-side forward, so the browser URL stays the same and the rest of the filter
     * chain does not run.
     */
    private void redirect(String target,HttpServletRequest req,HttpServletResponse res) throws ServletException, IOException{
    	RequestDispatcher requestDis = req.getRequestDispatcher(target);
		requestDis.forward(req, res);
    }

    public void destroy(){

    } 
}
