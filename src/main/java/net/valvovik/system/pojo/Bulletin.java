/*
 * Serializable bulletin record with an id, title, content, author name and id, an order value and
 * joindate. It shares the simple name Bulletin with the forum pojo class, which uses an int id and
 * bulletinname instead of title, so code that uses both must fully qualify one of them.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class Bulletin implements Serializable {
	/**
	 * bulletinid and bulletinorder are Strings, so sorting by them is textual: "10" sorts before
	 * "9".
	 */
	private String bulletinid;
	private String title;
	private String content;
	private String username;
	private String bulletinorder;
	private int userid;
	private Date joindate;

	public String getBulletinid() {
		return bulletinid;
	}

	public void setBulletinid(String bulletinid) {
		this.bulletinid = bulletinid;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBulletinorder() {
		return bulletinorder;
	}

	public void setBulletinorder(String bulletinorder) {
		this.bulletinorder = bulletinorder;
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
