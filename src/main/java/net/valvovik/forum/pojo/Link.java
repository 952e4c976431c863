/*
 * Serializable link record made of four strings: linkname, linkread, linkurl and linklogo. Nothing
 * is validated, so linkurl holds any text the caller sets, and every field is null until set.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class Link implements Serializable {
	private String linkname;
	private String linkread;
	private String linkurl;
	private String linklogo;

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	public String getLinkread() {
		return linkread;
	}

	public void setLinkread(String linkread) {
		this.linkread = linkread;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getLinklogo() {
		return linklogo;
	}

	public void setLinklogo(String linklogo) {
		this.linklogo = linklogo;
	}
}
