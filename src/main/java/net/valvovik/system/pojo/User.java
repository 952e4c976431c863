package net.valvovik.system.pojo;

public class User
{
	private String userid;
	private String username;
	private String password;
	private int postnum;
	private int credit;
	private String usergroupid;
	private String admingroupid;
	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return the postnum
	 */
	public int getPostnum() {
		return postnum;
	}
	/**
	 * @param postnum the postnum to set
	 */
	public void setPostnum(int postnum) {
		this.postnum = postnum;
	}
	/**
	 * @return the credit
	 */
	public int getCredit() {
		return credit;
	}
	/**
	 * @param credit the credit to set
	 */
	public void setCredit(int credit) {
		this.credit = credit;
	}
	/**
	 * @return the usergroupid
	 */
	public String getUsergroupid() {
		return usergroupid;
	}
	/**
	 * @param usergroupid the usergroupid to set
	 */
	public void setUsergroupid(String usergroupid) {
		this.usergroupid = usergroupid;
	}
	/**
	 * @return the admingroupid
	 */
	public String getAdmingroupid() {
		return admingroupid;
	}
	/**
	 * @param admingroupid the admingroupid to set
	 */
	public void setAdmingroupid(String admingroupid) {
		this.admingroupid = admingroupid;
	}
	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}
	/**
	 * @param userid the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}
}
