/*
 * Serializable set of three int credit amounts, for posting, replying and elite, each 0 until set.
 * The class only stores them and computes nothing.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Credit implements Serializable {
	private int postcredit;
	private int replycredit;
	private int elitecredit;

	public int getPostcredit() {
		return postcredit;
	}

	public void setPostcredit(int postcredit) {
		this.postcredit = postcredit;
	}

	public int getReplycredit() {
		return replycredit;
	}

	public void setReplycredit(int replycredit) {
		this.replycredit = replycredit;
	}

	public int getElitecredit() {
		return elitecredit;
	}

	public void setElitecredit(int elitecredit) {
		this.elitecredit = elitecredit;
	}
}
