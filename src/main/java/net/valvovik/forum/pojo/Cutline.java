/*
 * Mutable bean holding two strings, onlinename and pic; each getter returns the stored value and
 * each setter replaces it.
 */
package net.valvovik.forum.pojo;

public class Cutline {
	private String onlinename;
	private String pic;

	public String getOnlinename() {
		return onlinename;
	}

	public void setOnlinename(String onlinename) {
		this.onlinename = onlinename;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
	
}
