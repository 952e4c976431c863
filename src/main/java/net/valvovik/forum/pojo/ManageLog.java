/*
 * Holds one management log entry: the topic id and name, the user's name and id, an operation date
 * and a typeid. Not Serializable.
 */
package net.valvovik.forum.pojo;

public class ManageLog {
	/**
	 * topicid and opdate are Strings while userid and typeid are ints, so the id and the date are
	 * kept as text exactly as given.
	 */
	private String topicid;
	private String topicname;
	private String username;
	private String opdate;
	private int userid;
	private int typeid;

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOpdate() {
		return opdate;
	}

	public void setOpdate(String opdate) {
		this.opdate = opdate;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
}
