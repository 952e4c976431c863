/*
 * Serializable pair of strings, uname and pic, both stored unchecked and null until set.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class Online implements Serializable {
	private String uname;
	private String pic;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
