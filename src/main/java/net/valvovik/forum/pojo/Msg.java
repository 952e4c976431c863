/*
 * Mutable bean for a message: receiver and sender ids and names, a send time, a title and content,
 * each behind a plain getter and setter with no validation.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

public class Msg {
	/**
	 * The int ids default to 0 when unset, while the String fields stay null.
	 */
	private int msgid;
	private int revuid;
	private int senduid;
	/**
	 * The Date reference is stored and returned as is, so later changes to the caller's Date show
	 * through here.
	 */
	private Date sendtime;
	private String title;
	private String content;
	/**
	 * These names are held apart from revuid and senduid, and nothing here keeps each name
	 * matching its id.
	 */
	private String revuname;	//收件人名字-
	private String senduname;	//发件人名字-

	public String getSenduname() {
		return senduname;
	}

	public void setSenduname(String senduname) {
		this.senduname = senduname;
	}

	public int getMsgid() {
		return msgid;
	}

	public void setMsgid(int msgid) {
		this.msgid = msgid;
	}

	public int getRevuid() {
		return revuid;
	}

	public void setRevuid(int revuid) {
		this.revuid = revuid;
	}

	public int getSenduid() {
		return senduid;
	}

	public void setSenduid(int senduid) {
		this.senduid = senduid;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRevuname() {
		return revuname;
	}

	public void setRevuname(String revuname) {
		this.revuname = revuname;
	}
}
