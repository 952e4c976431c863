/*
 * Carries one login attempt in and its result out. Callers set either username or userid plus the
 * password. LoginBusiness.check then fills userid, username and usergroupid from the matching row
 * and sets flag to true.
 */
package net.valvovik.forum.pojo;

public class LoginData {
	private String username;
	private String password;
	private int userid;
	private int usergroupid;
	/**
	 * Starts false, and LoginBusiness only ever sets it to true, so a reused object keeps true
	 * from an earlier match.
	 */
	private boolean flag;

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

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getUsergroupid() {
		return usergroupid;
	}

	public void setUsergroupid(int usergroupid) {
		this.usergroupid = usergroupid;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
