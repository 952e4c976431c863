/*
 * Holds one int and three String values with plain accessors. Unlike the other pojo classes
 * alongside it, this class does not implement Serializable.
 */
package net.valvovik.system.pojo;

public class ThreadShow {
	private int perthreadnum;
	private String fastreply;
	private String threadunit;          //单位
	private String threadname;          //帖子名

	/**
	 * The accessors use Integer while the field is an int. The getter boxes the value, and the
	 * setter unboxes its argument, so passing null throws NullPointerException.
	 */
	public Integer getPerthreadnum() {
		return perthreadnum;
	}

	public void setPerthreadnum(Integer perthreadnum) {
		this.perthreadnum = perthreadnum;
	}

	public String getFastreply() {
		return fastreply;
	}

	public void setFastreply(String fastreply) {
		this.fastreply = fastreply;
	}

	public String getThreadunit() {
		return threadunit;
	}

	public void setThreadunit(String threadunit) {
		this.threadunit = threadunit;
	}

	public String getThreadname() {
		return threadname;
	}

	public void setThreadname(String threadname) {
		this.threadname = threadname;
	}
}
