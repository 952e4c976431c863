/*
 * Holds two int values, pertopicnum and hotnum, and three String values, each with a plain
 * accessor pair and Serializable support.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class TopicShow implements Serializable {
	/**
	 * Both int fields read 0 until they are set, and the setters accept zero or negative values
	 * unchanged.
	 */
	private int pertopicnum;
	private int hotnum;
	private String fasttopic;
	private String defaultfield;
	private String defaultmode;

	public int getPertopicnum() {
		return pertopicnum;
	}

	public void setPertopicnum(int pertopicnum) {
		this.pertopicnum = pertopicnum;
	}

	public int getHotnum() {
		return hotnum;
	}

	public void setHotnum(int hotnum) {
		this.hotnum = hotnum;
	}

	public String getFasttopic() {
		return fasttopic;
	}

	public void setFasttopic(String fasttopic) {
		this.fasttopic = fasttopic;
	}

	public String getDefaultfield() {
		return defaultfield;
	}

	public void setDefaultfield(String defaultfield) {
		this.defaultfield = defaultfield;
	}

	public String getDefaultmode() {
		return defaultmode;
	}

	public void setDefaultmode(String defaultmode) {
		this.defaultmode = defaultmode;
	}
}
