/*
 * Serializable holder for two strings, rule and keyword, both stored unchecked and null until set.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class ForumExtend implements Serializable {
	private String rule;
	private String keyword;

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
