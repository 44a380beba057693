/*
 * Keeps a player's plum wine entries as a JSON array in which each entry is an object with a
 * "time" and a "level" key. The column text is stored through setJsonStr, and parseJsonStr then
 * appends it to the list and clears the text. Entries are then added, checked for and removed by
 * level.
 */
package com.wellenix.process.activity.beans;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 梅花酒活动数据
 *
 */
public class ActivityPlumwine {
	// 酒的时间凭证
	public static final String Plumwine_Time_String = "time";
	// 酒的威望凭证
	public static final String Plumwine_Level_String = "level";
	
	// 玩家账号
	private long playerId;
	// 梅花酒个数
	private int wineCount;
	// 梅花酒列表
	private JSONArray plumwineList;
	
	// json字符串
	private String jsonStr;
	
	
	/**
	 * 构造方法
	 */
	public ActivityPlumwine() {
	}
	
	/**
	 * 设置string类型的JSON数据
	 * @param jsonStr JSON字符串
	 */
	public void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
	}
	
	/**
	 * 将jsonStr转换为plumwineList
	 */
	public void parseJsonStr() {
		if (jsonStr == null || "".equals(jsonStr))
			return;
		JSONArray jsonArray = JSON.parseArray(jsonStr);
		// The parsed entries are added to the list, not put in place of it, so entries added
		// before parsing are kept.
		if (!jsonArray.isEmpty())
			getPlumwineList().addAll(jsonArray);
		// Clearing the text makes any later call do nothing, so the stored entries cannot be added
		// twice.
		this.jsonStr = null;
	}
	
	/**
	 * 添加梅花酒
	 * @param currentTimemillis 当前时间
	 * @param prestigeLevel 梅花酒威望
	 */
	public void addPlumwine(long currentTimemillis, int prestigeLevel) {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(Plumwine_Time_String, currentTimemillis);
		jsonObject.put(Plumwine_Level_String, prestigeLevel);
		getPlumwineList().add(jsonObject);
	}
	
	
	/**
	 * 消耗梅花酒
	 * @param prestigeLevel 当前消耗的梅花酒威望
	 */
	public void cosumePlumwine(int prestigeLevel) {
		JSONArray jsonArray = getPlumwineList();
		// Scans from the end and removes at most one entry, the last one with that level: levels
		// [2,3,2] with level 2 become [2,3].
		for (int i = jsonArray.size() - 1; i >= 0; i--) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			long level = jsonObject.getLongValue(Plumwine_Level_String);
			if (level == prestigeLevel) {
				jsonArray.remove(i);
				break;
			}
		}
	}
	
	/**
	 * 是否存在梅花酒
	 * @param prestigeLevel 威望等级
	 */
	public boolean checkPlumwine(int prestigeLevel) {
		JSONArray jsonArray = getPlumwineList();
		for (int i = jsonArray.size() - 1; i >= 0; i--) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			long level = jsonObject.getLongValue(Plumwine_Level_String);
			if (level == prestigeLevel) {
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * 获得玩家账号
	 * @return 玩家账号
	 */
	public long getPlayerId() {
		return playerId;
	}
	/**
	 * 设置玩家账号
	 * @param playerId 玩家账号
	 */
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	/**
	 * 获得梅花酒个数
	 * @return 梅花酒个数
	 */
	public int getWineCount() {
		return wineCount;
	}

	/**
	 * 设置梅花酒个数
	 * @param wineCount 梅花酒个数
	 */
	public void setWineCount(int wineCount) {
		this.wineCount = wineCount;
	}
	
	/**
	 * 获得梅花酒列表
	 * @return 梅花酒列表
	 */
	public JSONArray getPlumwineList() {
		// Created when first needed, so callers never get null even when nothing has been parsed.
		if (plumwineList == null)
			plumwineList = new JSONArray(2);
		return plumwineList;
	}
}
