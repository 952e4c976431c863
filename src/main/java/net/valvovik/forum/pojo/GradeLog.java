/*
 * Holds one grade log entry with user, topic, thread, credit, reason and date fields. Unlike many
 * classes in this package, it does not implement Serializable.
 */
package net.valvovik.forum.pojo;

public class GradeLog {
	private String reason;
	private String username;
	/**
	 * gradedate is a String, not a Date, so its format is whatever text the caller stores.
	 */
	private String gradedate;
	/**
	 * topicid is a String while userid and threadid are ints, so topicid compares as text: "10"
	 * and "010" differ.
	 */
	private String topicid;
	private String topicname;
	private int credit;
	private int userid;
	private int threadid;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getGradedate() {
		return gradedate;
	}

	public void setGradedate(String gradedate) {
		this.gradedate = gradedate;
	}

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public String getTopicname() {
		return topicname;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getThreadid() {
		return threadid;
	}

	public void setThreadid(int threadid) {
		this.threadid = threadid;
	}
}
