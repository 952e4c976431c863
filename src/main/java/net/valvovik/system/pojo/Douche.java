/*
 * Serializable set of eight string settings: a code and a question for each of four actions, which
 * are login, registration, posting and replying. The fields pair up by prefix, such as logincode
 * with loginquestion, but the class does not link them; each is stored as given and reads null
 * until set.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Douche implements Serializable {
	/**
	 * All four code fields are Strings, so whatever meaning they carry comes from the stored text,
	 * not from a type.
	 */
	private String logincode;
	private String regcode;
	private String postcode;
	private String replycode;
	private String loginquestion;
	private String regquestion;
	private String postquestion;
	private String replyquestion;

	public String getLogincode() {
		return logincode;
	}

	public void setLogincode(String logincode) {
		this.logincode = logincode;
	}

	public String getRegcode() {
		return regcode;
	}

	public void setRegcode(String regcode) {
		this.regcode = regcode;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getReplycode() {
		return replycode;
	}

	public void setReplycode(String replycode) {
		this.replycode = replycode;
	}

	public String getLoginquestion() {
		return loginquestion;
	}

	public void setLoginquestion(String loginquestion) {
		this.loginquestion = loginquestion;
	}

	public String getRegquestion() {
		return regquestion;
	}

	public void setRegquestion(String regquestion) {
		this.regquestion = regquestion;
	}

	public String getPostquestion() {
		return postquestion;
	}

	public void setPostquestion(String postquestion) {
		this.postquestion = postquestion;
	}

	public String getReplyquestion() {
		return replyquestion;
	}

	public void setReplyquestion(String replyquestion) {
		this.replyquestion = replyquestion;
	}
}
