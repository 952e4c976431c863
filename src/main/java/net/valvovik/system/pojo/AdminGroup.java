/*
 * Serializable bean that holds one admin group: its id, its name and thirteen permission settings.
 * The class does not parse or check any value.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class AdminGroup implements Serializable{
	/**
	 * Not set by the full constructor, so it stays null until setAdmingroupid is called.
	 */
	private String admingroupid;
	private String admingroupname;
	/**
	 * Permission settings are kept as strings; this class does not check or convert their
	 * contents.
	 */
	private String toptype;
	
	private String elitetype;
	private String highlight;
	private String movetopic;
	private String locktopic;
	private String deltopic;
	private String score;
	private String delthread;
	private String shieldthread;
	private String viewip;
	private String banip;
	private String banuser;
	private String edituser;
	/**
	 * Leaves every field null; values are then supplied through the setters.
	 */
	public AdminGroup() {
		super();
	}
	/**
	 * Fills every field except admingroupid, in declaration order. Since all parameters are
	 * strings, swapping two arguments compiles without error, so call sites must keep this order.
	 */
	public AdminGroup(String admingroupname, String toptype, String elitetype,
			String highlight, String movetopic, String locktopic, String deltopic, String score,
			String delthread, String shieldthread, String viewip,
			String banip, String banuser, String edituser) {
		super();
		this.admingroupname = admingroupname;
		this.toptype = toptype;
		this.elitetype = elitetype;
		this.highlight = highlight;
		this.movetopic = movetopic;
		this.locktopic = locktopic;
		this.deltopic = deltopic;
		this.score = score;
		this.delthread = delthread;
		this.shieldthread = shieldthread;
		this.viewip = viewip;
		this.banip = banip;
		this.banuser = banuser;
		this.edituser = edituser;
	}
	/**
	 * Returns null for a group built with either constructor until the id is set.
	 */
	public String getAdmingroupid() {
		return admingroupid;
	}
	public void setAdmingroupid(String admingroupid) {
		this.admingroupid = admingroupid;
	}
	public String getAdmingroupname() {
		return admingroupname;
	}
	public void setAdmingroupname(String admingroupname) {
		this.admingroupname = admingroupname;
	}
	public String getToptype() {
		return toptype;
	}
	public void setToptype(String toptype) {
		this.toptype = toptype;
	}
	public String getElitetype() {
		return elitetype;
	}
	public void setElitetype(String elitetype) {
		this.elitetype = elitetype;
	}
	public String getHighlight() {
		return highlight;
	}
	public void setHighlight(String highlight) {
		this.highlight = highlight;
	}
	public String getMovetopic() {
		return movetopic;
	}
	public void setMovetopic(String movetopic) {
		this.movetopic = movetopic;
	}
	public String getLocktopic() {
		return locktopic;
	}
	public void setLocktopic(String locktopic) {
		this.locktopic = locktopic;
	}
	public String getDeltopic() {
		return deltopic;
	}
	public void setDeltopic(String deltopic) {
		this.deltopic = deltopic;
	}
	/**
	 * Like the other settings, score is returned exactly as stored, with no conversion.
	 */
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getDelthread() {
		return delthread;
	}
	public void setDelthread(String delthread) {
		this.delthread = delthread;
	}
	public String getShieldthread() {
		return shieldthread;
	}
	public void setShieldthread(String shieldthread) {
		this.shieldthread = shieldthread;
	}
	public String getViewip() {
		return viewip;
	}
	public void setViewip(String viewip) {
		this.viewip = viewip;
	}
	public String getBanip() {
		return banip;
	}
	public void setBanip(String banip) {
		this.banip = banip;
	}
	public String getBanuser() {
		return banuser;
	}
	public void setBanuser(String banuser) {
		this.banuser = banuser;
	}
	public String getEdituser() {
		return edituser;
	}
	public void setEdituser(String edituser) {
		this.edituser = edituser;
	}
	
}
