/*
 * Maps fixed topic-management type ids, filled once when the class loads, to their display names.
 */
package net.valvovik.forum.cache;

import java.util.HashMap;

/**
 * 此类用于操作帖子缓存数据
 */
public class TopicCacheData {
	private static HashMap<Integer, String> ManageTypeHashMap = new HashMap<Integer, String>();
	
	static{
		ManageTypeHashMap.put(1,"设置精华");
		ManageTypeHashMap.put(2,"设置置顶");
		ManageTypeHashMap.put(3,"设置锁定");
		ManageTypeHashMap.put(4,"设置高亮");
		ManageTypeHashMap.put(5,"移动主题");
	}
	
	/**
	 * Ids outside 1 to 5 return null.
	 */
	public static String getManageTypeName(int typeid){
		return ManageTypeHashMap.get(typeid);
	}
}
