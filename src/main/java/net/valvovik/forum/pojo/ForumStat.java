/*
 * Serializable mutable bean grouping forum counters, a user name and id, and a maxdate Date.
 * Getters and setters store and return values unchanged, and no field is derived from another.
 * Every field type here is Integer, String or Date, all of which Java serialization can write.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;
import java.util.Date;

public class ForumStat implements Serializable{
	/**
	 * Each counter is a boxed Integer, so it stays null until set, and unboxing an unset one into
	 * an int throws NullPointerException.
	 */
	private Integer usernum;
	private Integer topicnum;
	private Integer postnum;
	private Integer todaynum;
	private String  username;
	private Integer userid;
	private Integer yesterdaynum;
	private Integer maxnum;
	/**
	 * setMaxdate keeps the caller's Date reference and getMaxdate hands it back, so changing that
	 * Date elsewhere also changes what this object holds.
	 */
	private Date maxdate;
	public Integer getUsernum() {
		return usernum;
	}
	public void setUsernum(Integer usernum) {
		this.usernum = usernum;
	}
	public Integer getTopicnum() {
		return topicnum;
	}
	public void setTopicnum(Integer topicnum) {
		this.topicnum = topicnum;
	}
	public Integer getPostnum() {
		return postnum;
	}
	public void setPostnum(Integer postnum) {
		this.postnum = postnum;
	}
	public Integer getTodaynum() {
		return todaynum;
	}
	public void setTodaynum(Integer todaynum) {
		this.todaynum = todaynum;
	}
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public Integer getUserid() {
		return userid;
	}
	public void setUserid(Integer userid) {
		this.userid = userid;
	}
	
	public Integer getYesterdaynum() {
		return yesterdaynum;
	}
	public void setYesterdaynum(Integer yesterdaynum) {
		this.yesterdaynum = yesterdaynum;
	}
	public Integer getMaxnum() {
		return maxnum;
	}
	public void setMaxnum(Integer maxnum) {
		this.maxnum = maxnum;
	}
	public Date getMaxdate() {
		return maxdate;
	}
	public void setMaxdate(Date maxdate) {
		this.maxdate = maxdate;
	}
	
	
}
