/*
 * Carries one record of seven values, six String and one java.util.Date, through plain getters and
 * setters, and is Serializable.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class GradeLog implements Serializable {
	private String reason;
	/**
	 * credit is kept as text rather than a number, so any arithmetic on it needs the caller to
	 * parse it first.
	 */
	private String credit;
	private String username;
	private String userid;
	private String topicid;
	private String topicname;
	private Date gradedate;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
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

	/**
	 * The Date is returned as the same object reference that is stored, so a caller that mutates
	 * it changes this record too.
	 */
	public Date getGradedate() {
		return gradedate;
	}

	public void setGradedate(Date gradedate) {
		this.gradedate = gradedate;
	}
}
