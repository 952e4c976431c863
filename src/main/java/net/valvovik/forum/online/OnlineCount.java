/*
 * Keeps process-wide online state in static fields: a concurrent map whose keys are member uids
 * (each value an empty string), a copy-on-write list of Online entries, and two counters, one for
 * all sessions and one for members. The counter methods run under the class lock, and each
 * decrement stops at zero.
 */
package net.valvovik.forum.online;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.valvovik.forum.pojo.Online;

//这个类就是单例给计数用的。。

public class OnlineCount {
	public static CopyOnWriteArrayList<Online> memberList = new CopyOnWriteArrayList<Online>();
	public static ConcurrentHashMap<Integer,String> memberHashMap = new ConcurrentHashMap<Integer,String>();
	public static int ALLPEOPLE = 0;
	public static int MEMBER = 0;
	
	/**
	 * True only for a uid added by putMember and not since removed.
	 */
	public static boolean judgeMember(int uid) {
		if(memberHashMap.containsKey(uid)){
			return true;
		}else{
			return false;
		}
	}
	
	public static void putMember(int uid){
		memberHashMap.put(uid, "");
	}
	
	public static void removeMember(int uid){
		memberHashMap.remove(uid);
	}

	public static CopyOnWriteArrayList<Online> getMemberList() {
		return memberList;
	}
	public static void addMember(Online online){
		memberList.add(online);
	}
	
	public static void subMember(Online online){
		memberList.remove(online);
	}
	
	public static synchronized void addPeople(){
		ALLPEOPLE++;
	}
	
	public static synchronized void subPeople(){
		// A decrement with no matching increment leaves the count at zero instead of going
		// negative.
		if(ALLPEOPLE > 0){
			ALLPEOPLE--;
		}
	}
	
	public static synchronized void addMember(){
		MEMBER++;
	}
	
	public static synchronized void subMember(){
		if(MEMBER > 0){
			MEMBER--;
		}
	}
	/**
	 * Returns whether an entry equal to the argument was found and removed from the list.
	 */
	public static boolean removeMember(Online online){
		return memberList.remove(online);
	}
	public static int getMemberNum(){
		return MEMBER;
	}
	public static int getPeopleNum(){
		return ALLPEOPLE;
	}
	public static int getVisitorNum(){
		// Visitors are sessions not counted as members, for example 10 people and 3 members give
		// 7.
		return ALLPEOPLE - MEMBER;
	}
}
