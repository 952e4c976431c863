package net.valvovik.forum.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.valvovik.forum.pojo.RankNum;

public class RankCacheData {
	private static HashMap<Integer, String> rankpicHashMap = new HashMap<Integer, String>();
	private static ArrayList<RankNum> ranknumList = new ArrayList<RankNum>();
	
	public static String getRankPic(int rid){
		return rankpicHashMap.get(rid);
	}
	
	public static void setRankPic(int rid, String rank){
		rankpicHashMap.put(rid, rank);
	}
	
	public static void clearRankNum(){
		ranknumList.clear();
	}
	
	public static void setRankNum(RankNum RankNum){
		ranknumList.add(RankNum);
	}
	
	public static int getRankIdByTimetNum(int num){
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
