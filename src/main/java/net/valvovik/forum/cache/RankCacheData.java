/*
 * Keeps static, process-wide rank caches: a rank id to picture map and an ordered RankNum
 * threshold list that callers fill.
 */
package net.valvovik.forum.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.valvovik.forum.pojo.RankNum;

public class RankCacheData {
	private static HashMap<Integer, String> rankpicHashMap = new HashMap<Integer, String>();
	private static List<RankNum> ranknumList = new CopyOnWriteArrayList<RankNum>();
	
	public static String getRankPic(int rid){
		return rankpicHashMap.get(rid);
	}
	
	public static void setRankPic(int rid, String pic){
		rankpicHashMap.put(rid, pic);
	}
	
	public static void clearRankNum(){
		ranknumList.clear();
	}
	
	public static void addRankNum(RankNum ranknum){
		ranknumList.add(ranknum);
	}
	
	/**
	 * The first entry with startnum at most num wins, so insertion order matters: entries 100 then
	 * 0 with num 50 yield the 0 entry's rank id; no match gives -1.
	 */
	public static int getRankIdByTimeNum(int num){
		Iterator<RankNum> iterator = ranknumList.iterator();
		while(iterator.hasNext()){
			RankNum ranknum = iterator.next();
			if(num >= ranknum.getStartnum())
				return ranknum.getRankid();
		}
		return -1;
	}
	
	public static String getRankPicByRid(int rid){
		return rankpicHashMap.get(rid);
	}
}
