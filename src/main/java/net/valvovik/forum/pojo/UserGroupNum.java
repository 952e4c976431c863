/*
 * Mutable bean holding a usergroupid with startcredit and endcredit ints; the setters accept any
 * pair, so keeping startcredit no greater than endcredit is left to callers.
 */
package net.valvovik.forum.pojo;

public class UserGroupNum {
	private int usergroupid;
	private int startcredit;
	private int endcredit;
	
	public int getUsergroupid() {
		return usergroupid;
	}
	public void setUsergroupid(int usergroupid) {
		this.usergroupid = usergroupid;
	}
	public int getStartcredit() {
		return startcredit;
	}
	public void setStartcredit(int startcredit) {
		this.startcredit = startcredit;
	}
	public int getEndcredit() {
		return endcredit;
	}
	public void setEndcredit(int endcredit) {
		this.endcredit = endcredit;
	}	
}
