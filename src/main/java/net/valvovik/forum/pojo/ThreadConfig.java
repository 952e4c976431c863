package net.valvovik.forum.pojo;

public class ThreadConfig {
	private int perthreadnum;
	private int fastreply;
	private String threadunit;          //单位
	private String threadname;          //帖子名

	public Integer getPerthreadnum() {
		return perthreadnum;
	}

	public void setPerthreadnum(Integer perthreadnum) {
		this.perthreadnum = perthreadnum;
	}

	public int getFastreply() {
		return fastreply;
	}

	public void setFastreply(int fastreply) {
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
