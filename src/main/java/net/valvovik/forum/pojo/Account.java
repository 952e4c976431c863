/*
 * Mutable holder for an account's password, email and int uid. The getters return exactly what the
 * setters stored, with no checks, and uid is 0 until set.
 */
package net.valvovik.forum.pojo;

public class Account {
	private String password;
	private String email;
	private int uid;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}
}
