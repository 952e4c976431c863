/*
 * Session listener that keeps OnlineCount in step with HTTP sessions and records the forum's peak
 * online count. When a member's session ends, it also adds the session's minutes to the user's
 * stored total and recomputes rank and user group. A session counts as a member's when its
 * "online" attribute is set, and such a session must also carry an Integer "uid".
 */
package net.valvovik.forum.online;

import java.sql.Connection;
import java.util.Date;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.cache.ForumStatCacheData;
import net.valvovik.forum.cache.RankCacheData;
import net.valvovik.forum.cache.UserGroupCacheData;
import net.valvovik.forum.logout.LogoutBusiness;
import net.valvovik.forum.pojo.LogoutData;
import net.valvovik.forum.pojo.Online;

/**
 * 和注册登陆部分联系比较紧，必须能够修改到 注册登陆。
 * 这是用户最终一次离开论坛，不管是刷新关闭还是不活动 其中之一。
 * 所以在这里修改 总在线时间 以及 等级。。。。
 */
public class OnlineListener extends HttpServlet implements HttpSessionListener{
	
	//新session创建时。。。。
	public void sessionCreated(HttpSessionEvent se) {
		OnlineCount.addPeople();
		// Compared after the increment, so the session being created counts toward a new peak,
		// which is stored with the current time.
		if(OnlineCount.ALLPEOPLE > ForumStatCacheData.getMaxnum()){
			ForumStatCacheData.setMaxnum(OnlineCount.ALLPEOPLE);
			ForumStatCacheData.setMaxdate(new Date());
		}
	}
	
	public void sessionDestroyed(HttpSessionEvent se) {
		//如果是会员就修改等级集合，在线列表。。
		HttpSession session = se.getSession();
		if(session.getAttribute("online")!=null){
			
			int time = 0;
			// With "initiative" set, the time runs until now; otherwise it runs only to the last
			// request, so idle time before a timeout is not counted. Integer division truncates,
			// so 150000 ms gives 2 minutes.
			if(session.getAttribute("initiative")!=null){
				time = (int) ((new Date().getTime() - session.getCreationTime())/1000/60);
			}else{
				time = (int) ((session.getLastAccessedTime() - session.getCreationTime())/1000/60);
			}
			
			// Unboxing needs "uid" to be set whenever "online" is.
			int uid = ((Integer) session.getAttribute("uid")).intValue();
			
			//给该UID用户增加在线时间
			LogoutBusiness logoutDAO = new LogoutBusiness();
			Connection conn = ConnectionPool.getConnection();
			try {
			logoutDAO.setConnection(conn);
			logoutDAO.updateUserTimeNum(time, uid);
			
			//这里把当前用户取出，按在线时间算出等级，不同则更新。
			LogoutData logoutdataDTO = logoutDAO.getLogoutData(uid);
			
			// The rank is taken from the total read back after the update, so it already includes
			// this session's minutes; a write happens only when the rank changes.
			int rankid = RankCacheData.getRankIdByTimeNum(logoutdataDTO.getTimenum());
			if(rankid != logoutdataDTO.getRankid()){
				logoutDAO.modifyRankId(rankid,uid);
			}
			
			//用户组编号大于8的按积分重新计算用户组
			if(logoutdataDTO.getUsergroupid() > 8){
				// Only groups numbered above 8 follow credit; groups 8 and below are kept as they
				// are.
				int usergroupid = UserGroupCacheData.getUserGroupIdByCreditNum(logoutdataDTO.getCredit());
				if(usergroupid != logoutdataDTO.getUsergroupid()){
					logoutDAO.modifyUserGroupId(usergroupid,uid);
				}
			}
			} finally {
			// The connection goes back to the pool even if a data call throws.
			ConnectionPool.freeConnection(conn);
			}
			// A member leaves both counters, the uid map and the Online list.
			OnlineCount.subPeople();
			OnlineCount.subMember();
			OnlineCount.removeMember(uid);
			OnlineCount.removeMember((Online)session.getAttribute("online"));
		}else{
			//从当前总人数里面删除一个
			OnlineCount.subPeople();
		}
	}

}
