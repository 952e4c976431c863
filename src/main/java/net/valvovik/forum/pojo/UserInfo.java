/*
 * Holds the editable profile of one user: gender, nickname, head picture, signature, birthday,
 * location, contact fields and the userid they belong to. Every field except userid is a String,
 * so values arrive as text and are stored without parsing or checks.
 */
package net.valvovik.forum.pojo;

public class UserInfo {
	/**
	 * gender is a String here but an int in User, so a value such as "1" must be parsed before it
	 * is copied across.
	 */
	private String gender;
	private String nickname;
	/**
	 * headpic and signature appear here and in Thread but not in User.
	 */
	private String headpic;
	private String signature;
	private String birthday;
	private String location;
	private String qq;
	private String taobao;
	private String msn;
	private String blog;
	private String site;
	/**
	 * userid reads 0 until set, and nothing here ties it to the other fields.
	 */
	private int userid;

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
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

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}
}
