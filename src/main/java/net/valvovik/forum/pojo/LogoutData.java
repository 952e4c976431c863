/*
 * Mutable bean of six int fields with plain getters and setters; nothing here validates the values
 * or links one to another, so callers set each one separately.
 */
package net.valvovik.forum.pojo;

public class LogoutData {
	/**
	 * Primitive ints default to 0, so an unset field cannot be told apart from a stored zero, and
	 * null cannot be stored.
	 */
	private int postnum;
	private int timenum;
	private int credit;
	private int usergroupid;
	private int rankid;
	private int honorid;
	
	public int getPostnum() {
		return postnum;
	}
	public void setPostnum(int postnum) {
		this.postnum = postnum;
	}
	public int getTimenum() {
		return timenum;
	}
	public void setTimenum(int timenum) {
		this.timenum = timenum;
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
	public int getHonorid() {
		return honorid;
	}
	public void setHonorid(int honorid) {
		this.honorid = honorid;
	}
	
}
