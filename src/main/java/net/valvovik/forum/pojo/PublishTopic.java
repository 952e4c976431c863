/*
 * Carries the data for a new topic: forum and topic ids, the topic name and type, the author and
 * last replier names, an audit status, and the post and reply times. The fields are independent,
 * so topicid stays 0 until a caller sets it.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

public class PublishTopic {
	private int forumid;
	private int userid;
	private int topicid;
	private String topicname;
	/**
	 * typeid is a String here, while Topic and AuditTopic keep typeid as an int, so values must be
	 * converted when moved between them, for example "3" to 3.
	 */
	private String typeid;
	private String username;
	private String replyname;
	private String auditstatus;
	/**
	 * Both Date fields keep the references passed in, not copies.
	 */
	private Date posttime;
	private Date replytime;

	public int getForumid() {
		return forumid;
	}

	public void setForumid(int forumid) {
		this.forumid = forumid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public String getTopicname() {
		return topicname;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
	}

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getReplyname() {
		return replyname;
	}

	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}

	public String getAuditstatus() {
		return auditstatus;
	}

	public void setAuditstatus(String auditstatus) {
		this.auditstatus = auditstatus;
	}

	public Date getPosttime() {
		return posttime;
	}

	public void setPosttime(Date posttime) {
		this.posttime = posttime;
	}

	public Date getReplytime() {
		return replytime;
	}

	public void setReplytime(Date replytime) {
		this.replytime = replytime;
	}
}
