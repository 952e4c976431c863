/*
 * Holds a new user's registration: username, password, email, registration IP and date, the group,
 * rank and admin group ids, and the userid. The password is kept exactly as set, so any encoding
 * must happen before setPassword is called. Not Serializable.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

public class Register {
	private String username;
	private String password;
	private String email;
	private String regip;
	/**
	 * regdate is a Date here, while User keeps regdate as a String.
	 */
	private Date regdate;
	private int usergroupid;
	private int rankid;
	private int admingroupid;
	/**
	 * userid reads 0 until a caller sets it.
	 */
	private int userid;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRegip() {
		return regip;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public Date getRegdate() {
		return regdate;
	}

	public void setRegdate(Date regdate) {
		this.regdate = regdate;
	}

	public int getUsergroupid() {
		return usergroupid;
	}

	public void setUsergroupid(int usergroupid) {
		this.usergroupid = usergroupid;
	}

	public int getRankid() {
		return rankid;
	}

	public void setRankid(int rankid) {
		this.rankid = rankid;
	}

	public int getAdmingroupid() {
		return admingroupid;
	}

	public void setAdmingroupid(int admingroupid) {
		this.admingroupid = admingroupid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}
