/*
 * Serializable mutable bean carrying one forum's ids, strings and two int fields. Every getter
 * returns the stored value and every setter overwrites it without validation, so callers must
 * supply consistent values.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class ForumInfo implements Serializable{
	/**
	 * forumid and belongid are boxed Integer, so each stays null until set, and unboxing an unset
	 * one into an int throws NullPointerException.
	 */
	private Integer forumid;
	private Integer belongid;
	private String forumname;
	private String forumread;
	private String color;
	/**
	 * showsub and isshow are primitive ints, so an unset one reads as 0 and null cannot be stored.
	 */
	private int showsub;
	private int isshow;

	public Integer getForumid() {
		return forumid;
	}

	public void setForumid(Integer forumid) {
		this.forumid = forumid;
	}

	public Integer getBelongid() {
		return belongid;
	}

	public void setBelongid(Integer belongid) {
		this.belongid = belongid;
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

	public int getShowsub() {
		return showsub;
	}

	public void setShowsub(int showsub) {
		this.showsub = showsub;
	}

	public int getIsshow() {
		return isshow;
	}

	public void setIsshow(int isshow) {
		this.isshow = isshow;
	}

}
