/*
 * Serializable record of a bulletin: its id, name, content, the posting user's name and id, and
 * joindate. Values pass through the setters unchecked; the ints start at 0 and the references at
 * null.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;
import java.util.Date;

public class Bulletin implements Serializable {
	private int bulletinid;
	private String bulletinname;
	private String content;
	private String username;
	private int userid;
	/**
	 * The Date reference is kept as given, so a later change to that Date object also shows in
	 * what getJoindate returns.
	 */
	private Date joindate;

	public int getBulletinid() {
		return bulletinid;
	}

	public void setBulletinid(int bulletinid) {
		this.bulletinid = bulletinid;
	}

	public String getBulletinname() {
		return bulletinname;
	}

	public void setBulletinname(String bulletinname) {
		this.bulletinname = bulletinname;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public Date getJoindate() {
		return joindate;
	}

	public void setJoindate(Date joindate) {
		this.joindate = joindate;
	}
}
