/*
 * Carries eight String fields with plain accessors and Serializable support. Every value is stored
 * exactly as given.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class SiteInfo implements Serializable {
	/**
	 * forumname also appears as a field in Forum, but the two classes are separate objects, so
	 * setting one does not change the other.
	 */
	private String forumname;
	private String sitename;
	private String siteurl;
	private String contactmail;
	private String forumlogo;
	private String icp;
	/**
	 * forumstatus is text rather than a boolean or enum, so any test on it is a string comparison
	 * made by callers. reason is stored independently, and nothing here ties it to forumstatus.
	 */
	private String forumstatus;
	private String reason;

	public String getForumname() {
		return forumname;
	}

	public void setForumname(String forumname) {
		this.forumname = forumname;
	}

	public String getSitename() {
		return sitename;
	}

	public void setSitename(String sitename) {
		this.sitename = sitename;
	}

	public String getSiteurl() {
		return siteurl;
	}

	public void setSiteurl(String siteurl) {
		this.siteurl = siteurl;
	}

	public String getContactmail() {
		return contactmail;
	}

	public void setContactmail(String contactmail) {
		this.contactmail = contactmail;
	}

	public String getForumlogo() {
		return forumlogo;
	}

	public void setForumlogo(String forumlogo) {
		this.forumlogo = forumlogo;
	}

	public String getIcp() {
		return icp;
	}

	public void setIcp(String icp) {
		this.icp = icp;
	}

	public String getForumstatus() {
		return forumstatus;
	}

	public void setForumstatus(String forumstatus) {
		this.forumstatus = forumstatus;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
