/*
 * Holds five values: masterid and username as String, and userid, masterarea and mastertype as
 * int. Each has a plain accessor pair, and the class supports Serializable.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Master implements Serializable {
	private String masterid;
	/**
	 * userid here is an int, whereas GradeLog keeps userid as a String, so moving a value between
	 * the two needs an explicit conversion.
	 */
	private int userid;
	private String username;
	private int masterarea;
	private int mastertype;

	public String getMasterid() {
		return masterid;
	}

	public void setMasterid(String masterid) {
		this.masterid = masterid;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getMasterarea() {
		return masterarea;
	}

	public void setMasterarea(int masterarea) {
		this.masterarea = masterarea;
	}

	public int getMastertype() {
		return mastertype;
	}

	public void setMastertype(int mastertype) {
		this.mastertype = mastertype;
	}
}
