/*
 * Serializable board record with an id, a name and an int boardorder. It shares the simple name
 * Board with net.valvovik.forum.pojo.Board, so code that uses both must qualify one of them.
 */
package net.valvovik.system.pojo;

import java.io.Serializable;

public class Board implements Serializable {
	private int boardid;
	private String boardname;
	private int boardorder;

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

	public int getBoardorder() {
		return boardorder;
	}

	public void setBoardorder(int boardorder) {
		this.boardorder = boardorder;
	}
}
