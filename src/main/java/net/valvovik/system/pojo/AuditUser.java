/*
 * Serializable row describing a registered user: userid, username, email, registration IP and
 * registration date.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;
import java.util.Date;

public class AuditUser implements Serializable {
	/**
	 * userid is a String here, unlike the int userid in User and Register, so it must be parsed
	 * before numeric use, for example "42" to 42.
	 */
	private String userid;
	private String username;
	private String email;
	private String regip;
	private Date regdate;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
}
