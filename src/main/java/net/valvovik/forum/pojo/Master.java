/*
 * Serializable record that ties a user (userid, username) to a masterarea and has its own
 * masterid. All three ids are ints that read 0 until set, and nothing checks that username matches
 * userid.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class Master implements Serializable {
	private int masterid;
	private int userid;
	private String username;
	private int masterarea;

	public int getMasterid() {
		return masterid;
	}

	public void setMasterid(int masterid) {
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
}
