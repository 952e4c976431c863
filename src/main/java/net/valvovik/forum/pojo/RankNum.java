/*
 * Mutable bean pairing an int rankid with an int startnum, both reading 0 until set.
 */
package net.valvovik.forum.pojo;

public class RankNum {
	private int rankid;
	private int startnum;
	
	public int getRankid() {
		return rankid;
	}
	public void setRankid(int rankid) {
		this.rankid = rankid;
	}
	public int getStartnum() {
		return startnum;
	}
	public void setStartnum(int startnum) {
		this.startnum = startnum;
	}
	
}
