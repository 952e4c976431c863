/*
 * Quartz job for the daily reset: borrows a pooled connection, sets it on JobBusiness before
 * resetData needs it, then returns it to the pool.
 */
package net.valvovik.forum.job;

import java.sql.Connection;

import net.valvovik.common.util.ConnectionPool;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class TaskJob implements Job {

	/**
	 * 执行计划任务里的内容
	 */
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		JobBusiness jobDAO = new JobBusiness();
		Connection conn = ConnectionPool.getConnection();
		jobDAO.setConnection(conn);
		jobDAO.resetData();
		ConnectionPool.freeConnection(conn);
	}

}
