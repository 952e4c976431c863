/*
 * Serializable row for a thread listing with its topic name, threadid, author and post time.
 * threadid is a String here, unlike the int threadid in the forum Thread, so it compares as text.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class AuditThread implements Serializable {
	private String topicname;
	private String threadid;
	private String username;
	private Date posttime;

	public String getTopicname() {
		return topicname;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
	}

	public String getThreadid() {
		return threadid;
	}

	public void setThreadid(String threadid) {
		this.threadid = threadid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Date getPosttime() {
		return posttime;
	}

	public void setPosttime(Date posttime) {
		this.posttime = posttime;
	}
}
