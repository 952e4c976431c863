/*
 * Carries the data for posting a thread into a topic: the topicid it belongs to, the author's
 * userid and username, the content, the poster's IP, an audit status and the post time. Not
 * Serializable.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

public class PublishThread {
	private int topicid;
	private int userid;
	private String content;
	private String postip;
	private String username;
	/**
	 * auditstatus is a free String, so any value is accepted; the class defines no set of allowed
	 * values.
	 */
	private String auditstatus;
	private Date posttime;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPostip() {
		return postip;
	}

	public void setPostip(String postip) {
		this.postip = postip;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
}
