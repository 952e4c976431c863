/*
 * Holds three String values, keyword, description and titleadd, behind plain accessors. The class
 * is Serializable and does no checking, so null or empty text passes straight through.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Search implements Serializable {
	private String keyword;
	private String description;
	private String titleadd;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitleadd() {
		return titleadd;
	}

	public void setTitleadd(String titleadd) {
		this.titleadd = titleadd;
	}
}
