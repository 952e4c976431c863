/*
 * Keeps per-user-group settings in static maps keyed by group id. It holds a name for each group,
 * several 0/1 permission flags and a credit-threshold list, where the flags cover visiting,
 * viewing topics, threads and users, posting and replying. Setters install whole maps and list,
 * and the judge methods and lookups read them, so each setter must run before the matching check.
 * The filters in this code read the flags through judgeVisit, judgeViewTopic, judgePost and
 * judgeReply.
 */
package net.valvovik.forum.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.valvovik.forum.pojo.UserGroupNum;

public class UserGroupCacheData {
	/**
	 * Every field starts null until its setter runs; calling a reader first throws
	 * NullPointerException.
	 */
	private static HashMap<Integer, String> NameHashMap = null;
	private static HashMap<Integer, Integer> VisitHashMap = null;
	private static HashMap<Integer, Integer> ViewTopicHashMap = null;
	private static HashMap<Integer, Integer> ViewThreadHashMap = null;
	private static HashMap<Integer, Integer> ViewUserHashMap = null;
	private static HashMap<Integer, Integer> PostHashMap = null;
	private static HashMap<Integer, Integer> ReplyHashMap = null;
	private static ArrayList<UserGroupNum> CreditList = null;
	
	public static ArrayList<UserGroupNum> getCreditList() {
		return CreditList;
	}

	public static void setCreditList(ArrayList<UserGroupNum> creditList) {
		CreditList = creditList;
	}

	public static HashMap<Integer, Integer> getVisitHashMap() {
		return VisitHashMap;
	}

	public static void setVisitHashMap(HashMap<Integer, Integer> visitHashMap) {
		VisitHashMap = visitHashMap;
	}

	public static HashMap<Integer, Integer> getViewTopicHashMap() {
		return ViewTopicHashMap;
	}

	public static void setViewTopicHashMap(
			HashMap<Integer, Integer> viewTopicHashMap) {
		ViewTopicHashMap = viewTopicHashMap;
	}

	public static HashMap<Integer, Integer> getViewThreadHashMap() {
		return ViewThreadHashMap;
	}

	public static void setViewThreadHashMap(
			HashMap<Integer, Integer> viewThreadHashMap) {
		ViewThreadHashMap = viewThreadHashMap;
	}

	public static HashMap<Integer, Integer> getViewUserHashMap() {
		return ViewUserHashMap;
	}

	public static void setViewUserHashMap(HashMap<Integer, Integer> viewUserHashMap) {
		ViewUserHashMap = viewUserHashMap;
	}

	public static HashMap<Integer, Integer> getPostHashMap() {
		return PostHashMap;
	}

	public static void setPostHashMap(HashMap<Integer, Integer> postHashMap) {
		PostHashMap = postHashMap;
	}

	public static HashMap<Integer, Integer> getReplyHashMap() {
		return ReplyHashMap;
	}

	public static void setReplyHashMap(HashMap<Integer, Integer> replyHashMap) {
		ReplyHashMap = replyHashMap;
	}

	/**
	 * Only a stored value of 1 grants permission, and any other value denies it. The Integer is
	 * unboxed for the comparison, so a group id with no entry throws NullPointerException instead
	 * of returning false.
	 */
	public static boolean judgeVisit(int usergroupid){
		if(VisitHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	/**
	 * Applies the same rule as judgeVisit to the topic-view map: 1 means allowed, and a missing id
	 * throws.
	 */
	public static boolean judgeViewTopic(int usergroupid){
		if(ViewTopicHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	public static boolean judgeViewThread(int usergroupid){
		if(ViewThreadHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	public static boolean judgeViewUser(int usergroupid){
		if(ViewUserHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	public static boolean judgePost(int usergroupid){
		if(PostHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	public static boolean judgeReply(int usergroupid){
		if(ReplyHashMap.get(usergroupid)==1)
			return true;
		else
			return false;
	}
	
	public static String getUserGroupName(int usergroupid){
		return NameHashMap.get(usergroupid);
	}

	public static HashMap<Integer, String> getNameHashMap() {
		return NameHashMap;
	}

	public static void setNameHashMap(HashMap<Integer, String> nameHashMap) {
		NameHashMap = nameHashMap;
	}
	
	/**
	 * Returns the group of the first entry whose start credit is at or below num, so the result is
	 * the highest matching bracket only when the list runs from high to low thresholds. For
	 * example, with thresholds 500, 100 and 0 and num 250, the entry at 500 is skipped and the
	 * group at 100 is returned. The method returns -1 when nothing matches, including when the
	 * list is empty.
	 */
	public static int getUserGroupIdByCreditNum(int num){
		Iterator<UserGroupNum> iterator = CreditList.iterator();
		while(iterator.hasNext()){
			UserGroupNum usergroupnum = iterator.next();
			if(num >= usergroupnum.getStartcredit())
				return usergroupnum.getUsergroupid();
		}
		return -1;
	}
}
