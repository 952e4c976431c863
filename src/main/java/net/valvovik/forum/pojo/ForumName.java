/*
 * Serializable pair of a forum's int id and its name. forumid reads 0 and forumname reads null
 * until set.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class ForumName implements Serializable {
	private int forumid;
	private String forumname;

	public int getForumid() {
		return forumid;
	}

	public void setForumid(int forumid) {
		this.forumid = forumid;
	}

	public String getForumname() {
		return forumname;
	}

	public void setForumname(String forumname) {
		this.forumname = forumname;
	}
}
