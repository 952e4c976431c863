/*
 * Holds ten values for a user group: eight String fields and two int fields, startcredit and type.
 * Each sits behind a plain getter and setter, and the class supports Serializable.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class UserGroup implements Serializable {
	private String usergroupid;
	private String usergroupname;
	/**
	 * visit, viewtopic, viewthread, viewuser, post and reply are all String. Whatever encoding
	 * callers use for them is stored as given and never interpreted here.
	 */
	private String visit;
	private String viewtopic;
	private String viewthread;
	private String viewuser;
	private String post;
	private String reply;
	/**
	 * startcredit defaults to 0 and may be set to any int, including a negative one, because no
	 * bounds are applied.
	 */
	private int startcredit;
	/**
	 * type is a plain int, and this class defines no meaning for its values.
	 */
	private int type;

	public String getUsergroupid() {
		return usergroupid;
	}

	public void setUsergroupid(String usergroupid) {
		this.usergroupid = usergroupid;
	}

	public String getUsergroupname() {
		return usergroupname;
	}

	public void setUsergroupname(String usergroupname) {
		this.usergroupname = usergroupname;
	}

	public String getVisit() {
		return visit;
	}

	public void setVisit(String visit) {
		this.visit = visit;
	}

	public String getViewtopic() {
		return viewtopic;
	}

	public void setViewtopic(String viewtopic) {
		this.viewtopic = viewtopic;
	}

	public String getViewthread() {
		return viewthread;
	}

	public void setViewthread(String viewthread) {
		this.viewthread = viewthread;
	}

	public String getViewuser() {
		return viewuser;
	}

	public void setViewuser(String viewuser) {
		this.viewuser = viewuser;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public int getStartcredit() {
		return startcredit;
	}

	public void setStartcredit(int startcredit) {
		this.startcredit = startcredit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
