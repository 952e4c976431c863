/*
 * Groups seven String settings, each with a plain getter and setter and no parsing. Values such as
 * openreg or sendmsg therefore stay text, and whoever reads them decides what they mean.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class RegisterSetting implements Serializable {
	private String openreg;
	private String audituser;
	private String showdoc;
	/**
	 * doccontext, msgtitle and msgcontext accept text of any length, including null, because no
	 * limit or check is applied here.
	 */
	private String doccontext;
	private String sendmsg;
	private String msgtitle;
	private String msgcontext;

	public String getOpenreg() {
		return openreg;
	}

	public void setOpenreg(String openreg) {
		this.openreg = openreg;
	}

	public String getAudituser() {
		return audituser;
	}

	public void setAudituser(String audituser) {
		this.audituser = audituser;
	}

	public String getShowdoc() {
		return showdoc;
	}

	public void setShowdoc(String showdoc) {
		this.showdoc = showdoc;
	}

	public String getDoccontext() {
		return doccontext;
	}

	public void setDoccontext(String doccontext) {
		this.doccontext = doccontext;
	}

	public String getSendmsg() {
		return sendmsg;
	}

	public void setSendmsg(String sendmsg) {
		this.sendmsg = sendmsg;
	}

	public String getMsgtitle() {
		return msgtitle;
	}

	public void setMsgtitle(String msgtitle) {
		this.msgtitle = msgtitle;
	}

	public String getMsgcontext() {
		return msgcontext;
	}

	public void setMsgcontext(String msgcontext) {
		this.msgcontext = msgcontext;
	}
}
