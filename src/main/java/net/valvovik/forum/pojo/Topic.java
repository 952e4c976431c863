/*
 * Holds one topic as shown in a list: ids, hit and reply counts, the author and last replier
 * names, post and reply times, and display settings. Status and style values are plain fields with
 * no checks and no defaults beyond Java's 0 and null.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

public class Topic {
	private int topicid;
	private int typeid;
	private int userid;
	/**
	 * hitnum and replynum are stored counters. Nothing here increments them, so they change only
	 * through their setters.
	 */
	private int hitnum;
	private int replynum;
	/**
	 * besttype, ishighlight and islock are ints rather than booleans, so any int is accepted and
	 * callers decide which values count as set.
	 */
	private int besttype;
	private int ishighlight;
	private int islock;
	private String topicname;
	private String username;
	private String replyname;
	/**
	 * color, bold and italic are Strings and are kept exactly as given.
	 */
	private String color;
	private String bold;
	private String italic;
	private Date posttime;
	/**
	 * replytime keeps the Date reference passed in, as posttime does.
	 */
	private Date replytime;

	public int getTopicid() {
		return topicid;
	}

	public void setTopicid(int topicid) {
		this.topicid = topicid;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getHitnum() {
		return hitnum;
	}

	public void setHitnum(int hitnum) {
		this.hitnum = hitnum;
	}

	public int getReplynum() {
		return replynum;
	}

	public void setReplynum(int replynum) {
		this.replynum = replynum;
	}

	public int getBesttype() {
		return besttype;
	}

	public void setBesttype(int besttype) {
		this.besttype = besttype;
	}

	public int getIshighlight() {
		return ishighlight;
	}

	public void setIshighlight(int ishighlight) {
		this.ishighlight = ishighlight;
	}

	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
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

	public String getReplyname() {
		return replyname;
	}

	public void setReplyname(String replyname) {
		this.replyname = replyname;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBold() {
		return bold;
	}

	public void setBold(String bold) {
		this.bold = bold;
	}

	public String getItalic() {
		return italic;
	}

	public void setItalic(String italic) {
		this.italic = italic;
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
