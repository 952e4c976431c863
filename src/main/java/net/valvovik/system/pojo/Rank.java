package net.valvovik.system.pojo;

import java.io.Serializable;

public class Rank implements Serializable
{
	private String rankname;
	private String rankpic;
	private String rankid;
	private int startnum;

	/**
	 * @return the rankname
	 */
	public String getRankname() {
		return rankname;
	}
	/**
	 * @param rankname the rankname to set
	 */
	public void setRankname(String rankname) {
		this.rankname = rankname;
	}
	/**
	 * @return the rankpic
	 */
	public String getRankpic() {
		return rankpic;
	}
	/**
	 * @param rankpic the rankpic to set
	 */
	public void setRankpic(String rankpic) {
		this.rankpic = rankpic;
	}
	/**
	 * @param rankid the rankid to set
	 */
	public void setRankid(String rankid) {
		this.rankid = rankid;
	}
	/**
	 * @return the startnum
	 */
	public int getStartnum() {
		return startnum;
	}
	/**
	 * @param startnum the startnum to set
	 */
	public void setStartnum(int startnum) {
		this.startnum = startnum;
	}
	/**
	 * @return the rankid
	 */
	public String getRankid() {
		return rankid;
	}

}
