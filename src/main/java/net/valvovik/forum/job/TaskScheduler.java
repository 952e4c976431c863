/*
 * Registers TaskJob with a Quartz scheduler and starts it; startTask must run before shutdownTask,
 * which otherwise finds scheduler null.
 */
package net.valvovik.forum.job;

import java.text.ParseException;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

public class TaskScheduler {
	SchedulerFactory schedulerFactory = new StdSchedulerFactory();
	Scheduler scheduler = null;

	public void startTask() throws SchedulerException {
		scheduler = schedulerFactory.getScheduler();
		JobDetail jobDetail = new JobDetail("resetjob", "resetjob",
				TaskJob.class);
		CronTrigger cTrigger;
		try {
			cTrigger = new CronTrigger("myTrigger", "DEFAULT",
					"59 59 01 * * ?");
			scheduler.scheduleJob(jobDetail, cTrigger);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		scheduler.start();
	}
	public void shutdownTask() throws SchedulerException{
		scheduler.shutdown();
	}
}
