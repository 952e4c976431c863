/*
 * Serializable subset of the forum Bulletin that holds only the id, name and joindate, with no
 * content or author fields.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;
import java.util.Date;

public class BulletinName implements Serializable {
	private int bulletinid;
	private String bulletinname;
	/**
	 * Kept as the Date reference passed in, not as a copy.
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

	public Date getJoindate() {
		return joindate;
	}

	public void setJoindate(Date joindate) {
		this.joindate = joindate;
	}
}
