/*
 * Serializable pair of a board's int id and its name. boardid reads 0 and boardname reads null
 * until set, and no value is checked.
 */
package net.valvovik.forum.pojo;

import java.io.Serializable;

public class Board implements Serializable {
	private int boardid;
	private String boardname;

	public int getBoardid() {
		return boardid;
	}

	public void setBoardid(int boardid) {
		this.boardid = boardid;
	}

	public String getBoardname() {
		return boardname;
	}

	public void setBoardname(String boardname) {
		this.boardname = boardname;
	}
}
