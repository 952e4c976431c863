/*
 * Serializable flat record that joins one forum's figures (forumid, topicnum, postnum, todaynum)
 * with the details of one topic (topicid, topicname, posttime) and one user (userid, username).
 * Each field is independent and set on its own. The object checks nothing, so the counters hold
 * whatever the caller stores.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;
import java.util.Date;

public class ForumData implements Serializable {
	private int forumid;
	private int topicnum;
	private int postnum;
	/**
	 * todaynum is separate from postnum, and nothing here derives one from the other or resets
	 * either of them.
	 */
	private int todaynum;
	private int topicid;
	private int userid;
	private String topicname;
	private String username;
	private Date posttime;

	public int getForumid() {
		return forumid;
	}

	public void setForumid(int forumid) {
		this.forumid = forumid;
	}

	public int getTopicnum() {
		return topicnum;
	}

	public void setTopicnum(int topicnum) {
		this.topicnum = topicnum;
	}

	public int getPostnum() {
		return postnum;
	}

	public void setPostnum(int postnum) {
		this.postnum = postnum;
	}

	public int getTodaynum() {
		return todaynum;
	}

	public void setTodaynum(int todaynum) {
		this.todaynum = todaynum;
	}

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getTopicname() {
		return topicname;
	}

	public void setTopicname(String topicname) {
		this.topicname = topicname;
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
