/*
 * Serializable description of an ad: an int adtype plus code, picture, url and flash strings. The
 * class does not enforce which string goes with which adtype. Every field is stored as given and
 * reads null or 0 until set.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Ad implements Serializable {
	private int adtype;
	private String adcode;
	private String adpic;
	private String adurl;
	private String adflash;

	public int getAdtype() {
		return adtype;
	}

	public void setAdtype(int adtype) {
		this.adtype = adtype;
	}

	public String getAdcode() {
		return adcode;
	}

	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}

	public String getAdpic() {
		return adpic;
	}

	public void setAdpic(String adpic) {
		this.adpic = adpic;
	}

	public String getAdurl() {
		return adurl;
	}

	public void setAdurl(String adurl) {
		this.adurl = adurl;
	}

	public String getAdflash() {
		return adflash;
	}

	public void setAdflash(String adflash) {
		this.adflash = adflash;
	}
}
