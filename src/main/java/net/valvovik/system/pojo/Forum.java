/*
 * Holds one forum record as twelve private fields, four int and eight String, each exposed through
 * a plain getter and setter pair that does no validation or conversion. Implementing Serializable
 * lets instances go through Java object serialization, since int and String are both serializable.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Forum implements Serializable {
	/**
	 * The four int fields read 0 on a new instance, so a zero read back cannot be told apart from
	 * a value that was never set.
	 */
	private int forumid;
	private int ischild;
	private int belongid;
	private int forumorder;
	/**
	 * The String fields start as null. Setters store whatever is passed, including null or empty
	 * text, without trimming or checking it.
	 */
	private String forumname;
	private String forumread;
	private String color;
	private String showsub;
	private String rule;
	private String isshow;
	private String keyword;
	private String auditpublish;

	public int getForumid() {
		return forumid;
	}

	public void setForumid(int forumid) {
		this.forumid = forumid;
	}

	public int getIschild() {
		return ischild;
	}

	public void setIschild(int ischild) {
		this.ischild = ischild;
	}

	public int getBelongid() {
		return belongid;
	}

	public void setBelongid(int belongid) {
		this.belongid = belongid;
	}

	public int getForumorder() {
		return forumorder;
	}

	public void setForumorder(int forumorder) {
		this.forumorder = forumorder;
	}

	public String getForumname() {
		return forumname;
	}

	public void setForumname(String forumname) {
		this.forumname = forumname;
	}

	public String getForumread() {
		return forumread;
	}

	public void setForumread(String forumread) {
		this.forumread = forumread;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getShowsub() {
		return showsub;
	}

	public void setShowsub(String showsub) {
		this.showsub = showsub;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getIsshow() {
		return isshow;
	}

	public void setIsshow(String isshow) {
		this.isshow = isshow;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getAuditpublish() {
		return auditpublish;
	}

	public void setAuditpublish(String auditpublish) {
		this.auditpublish = auditpublish;
	}
}
