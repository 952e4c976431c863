/*
 * Sets the forum up when the web application starts and stops its scheduler when the application
 * stops. Startup initialises the connection pool from WEB-INF/conf/dbconfig.xml, fills the caches
 * through InitCacheDataBusiness on one pooled connection, and then starts the scheduled tasks.
 */
package net.valvovik.forum.init;

import java.sql.Connection;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpServlet;

import net.valvovik.common.util.ConnectionPool;
import net.valvovik.forum.job.TaskScheduler;

import org.quartz.SchedulerException;

public class ForumInitialize extends HttpServlet implements ServletContextListener{

	/**
	 * Stays null until startup reaches the scheduler, which is why contextDestroyed checks it.
	 */
	private TaskScheduler taskScheduler = null;

	@Override
	public void contextDestroyed(ServletContextEvent sce) {
		if (taskScheduler != null) {
			try {
				taskScheduler.shutdownTask();
			} catch (SchedulerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void contextInitialized(ServletContextEvent sce) {
		String dbconfig=sce.getServletContext().getRealPath("/WEB-INF/conf/dbconfig.xml");
		// The pool has to be initialised before any connection is taken from it.
		ConnectionPool.initConnectionPool(dbconfig);
		InitCacheDataBusiness initDAO = new InitCacheDataBusiness();
		Connection conn = ConnectionPool.getConnection();
		try {
		initDAO.setConnection(conn);
		initDAO.initBoardCache();//板块Cache
		initDAO.initForumCache();//子版面Cache
		initDAO.initMaster();//管理组Cache
		initDAO.initConfig();//系统配置选项Cache
		initDAO.initForumStat();//总体统计数据Cache
		initDAO.initLink();//友情链接Cache
		initDAO.initBulletin();//公告Cache
		initDAO.initBanIp();//非法IP表Cache
		initDAO.initUserGroup();//用户组Cache
		initDAO.initCutline();
		initDAO.initRank();
		initDAO.initCredit();//获取积分的初始化数据
		initDAO.initQuestion();//获取问题的初始化数据
		initDAO.initAd();//获取广告的初始化数据
		
		} finally {
		// Returns the connection even if a loader throws. The exception still propagates, and the
		// scheduler is then never started.
		ConnectionPool.freeConnection(conn);
		}
		
		//启动定时任务调度器
		taskScheduler = new TaskScheduler();
		// A scheduler failure is only printed, so the application still starts with its caches
		// loaded.
		try {
			taskScheduler.startTask();
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}
	
}
