/*
 * Serializable row for a topic listing: topicid, forumid, topic name, typeid, author and post
 * time.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class AuditTopic implements Serializable {
	/**
	 * topicid is a String while forumid and typeid are ints, so "7" here and 7 in Topic must be
	 * converted before they can be compared.
	 */
	private String topicid;
	private int forumid;
	private String topicname;
	private int typeid;
	private String username;
	/**
	 * posttime keeps the Date reference passed in.
	 */
	private Date posttime;

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public int getForumid() {
		return forumid;
	}

	public void setForumid(int forumid) {
		this.forumid = forumid;
	}

	public String getTopicname() {
		return topicname;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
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
