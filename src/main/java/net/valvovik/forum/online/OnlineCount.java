package net.valvovik.forum.online;

import java.util.HashMap;
import java.util.LinkedList;

import net.valvovik.forum.pojo.Online;

//这个类就是单例给计数用的。。

public class OnlineCount {
	public static LinkedList<Online> memberList = new LinkedList<Online>();
	public static HashMap<Integer,String> memberHashMap = new HashMap<Integer,String>();
	public static int ALLPEOPLE = 0;
	public static int MEMBER = 0;
	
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

	public static LinkedList<Online> getMemberList() {
		return memberList;
	}
	public static void addMember(Online online){
		memberList.add(online);
	}
	
	public static void subMember(Online online){
		memberList.remove(online);
	}
	
	public static void addPeople(){
		ALLPEOPLE++;
	}
	
	public static void subPeople(){
		if(ALLPEOPLE > 0){
			ALLPEOPLE--;
		}
	}
	
	public static void addMember(){
		MEMBER++;
	}
	
	public static void subMember(){
		if(MEMBER > 0){
			MEMBER--;
		}
	}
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
		return ALLPEOPLE - MEMBER;
	}
}
