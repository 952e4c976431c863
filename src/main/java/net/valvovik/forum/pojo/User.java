/*
 * Holds a user's full record: counters (postnum, elitenum, credit, loginnum, timenum), group, rank
 * and gender ids, account details, and profile and contact strings. Field names such as loginip,
 * logintime and loginnum match the valvovik_user columns that LoginBusiness.updateUser writes. Not
 * Serializable, and no field is checked.
 */
package net.valvovik.forum.pojo;

public class User {
	private int userid;
	private int postnum;
	private int elitenum;
	private int credit;
	/**
	 * LoginBusiness.updateUser adds 1 to the loginnum column in the database, not to this field,
	 * so a User that is already loaded keeps the old count.
	 */
	private int loginnum;
	private int timenum;
	private int usergroupid;
	private int rankid;
	/**
	 * gender is an int here but a String in UserInfo, so values must be converted between the two,
	 * for example 1 and "1".
	 */
	private int gender;
	private String username;
	private String email;
	private String regip;
	/**
	 * regdate, logintime and birthday are Strings rather than Dates, so their format is whatever
	 * text was stored.
	 */
	private String regdate;
	private String loginip;
	private String logintime;
	private String nickname;
	private String birthday;
	private String location;
	/**
	 * The contact fields from qq through site are free text with no format checks, and they read
	 * null until set.
	 */
	private String qq;
	private String taobao;
	private String msn;
	private String blog;
	private String site;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getPostnum() {
		return postnum;
	}

	public void setPostnum(int postnum) {
		this.postnum = postnum;
	}

	public int getElitenum() {
		return elitenum;
	}

	public void setElitenum(int elitenum) {
		this.elitenum = elitenum;
	}

	public int getCredit() {
		return credit;
	}

	public void setCredit(int credit) {
		this.credit = credit;
	}

	public int getLoginnum() {
		return loginnum;
	}

	public void setLoginnum(int loginnum) {
		this.loginnum = loginnum;
	}

	public int getTimenum() {
		return timenum;
	}

	public void setTimenum(int timenum) {
		this.timenum = timenum;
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

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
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

	public String getRegdate() {
		return regdate;
	}

	public void setRegdate(String regdate) {
		this.regdate = regdate;
	}

	public String getLoginip() {
		return loginip;
	}

	public void setLoginip(String loginip) {
		this.loginip = loginip;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getTaobao() {
		return taobao;
	}

	public void setTaobao(String taobao) {
		this.taobao = taobao;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getBlog() {
		return blog;
	}

	public void setBlog(String blog) {
		this.blog = blog;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}
}
