/*
 * Serializable entry made of an id, a banip address string and a maturity string. All three are
 * Strings, stored as given with no parsing.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class BanIp implements Serializable {
	private String id;
	private String banip;
	private String maturity;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBanip() {
		return banip;
	}

	public void setBanip(String banip) {
		this.banip = banip;
	}

	public String getMaturity() {
		return maturity;
	}

	public void setMaturity(String maturity) {
		this.maturity = maturity;
	}
}
