/*
 * Holds one post together with its author's profile. The post is threadid, content and posttime;
 * the author part is postnum, elitenum, credit, group and rank ids, head picture, signature and
 * regdate. Not Serializable.
 */
package net.valvovik.forum.pojo;

import java.util.Date;

/**
 * This class shares its simple name with java.lang.Thread. Inside this package the name means this
 * class. Elsewhere it needs a single-type import, because with only a wildcard import of this
 * package the name Thread becomes ambiguous.
 */
public class Thread {
	private int threadid;
	private int userid;
	private int postnum;
	private int elitenum;
	private int credit;
	private int usergroupid;
	private int rankid;
	private String username;
	private String content;
	private String headpic;
	private String signature;
	/**
	 * posttime and regdate both keep the Date references passed in.
	 */
	private Date posttime;
	private Date regdate;

	public int getThreadid() {
		return threadid;
	}

	public void setThreadid(int threadid) {
		this.threadid = threadid;
	}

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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public Date getPosttime() {
		return posttime;
	}

	public void setPosttime(Date posttime) {
		this.posttime = posttime;
	}

	public Date getRegdate() {
		return regdate;
	}

	public void setRegdate(Date regdate) {
		this.regdate = regdate;
	}
}
