/*
 * Mutable bean for a topic: forumid, userid and three more int fields plus topicname and topicid,
 * each behind a plain getter and setter that stores values unchanged.
 */
package net.valvovik.forum.pojo;

public class TopicInfo {
	private int forumid;
	private String topicname;
	/**
	 * topicid is a String while forumid and userid are int, so callers comparing or parsing ids
	 * must convert it themselves.
	 */
	private String topicid;
	/**
	 * managestatus, gradestatus and islock are ints that read 0 until set and cannot hold null.
	 */
	private int managestatus;
	private int gradestatus;
	private int userid;
	private int islock;
	
	public int getIslock() {
		return islock;
	}

	public void setIslock(int islock) {
		this.islock = islock;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getManagestatus() {
		return managestatus;
	}

	public void setManagestatus(int managestatus) {
		this.managestatus = managestatus;
	}

	public int getGradestatus() {
		return gradestatus;
	}

	public void setGradestatus(int gradestatus) {
		this.gradestatus = gradestatus;
	}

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

}
