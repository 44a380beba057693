/*
 * Builds Probability tables for the merchant feature. One gives how many monsters a group of 5 to
 * 8 persons selects, one covers merchant groups keyed with their own weights, and one gives the
 * bonus values for merchant tasks. Each call creates a fresh table, so callers never share one.
 */
package com.wellenix.util;

import com.wellenix.process.emigrated.beans.EmigratedGroup;

import java.util.List;

/**
 * 
 * 流民商人工具
 */
public class EmigratedUtil {

	/**
	 * 5-8人选择怪物
	 * 参数personCount
	 * 返回Probability<Integer>
	 */
	public static Probability<Integer> PersonSelectMonsterCountTool(int personCount){
		// Only 5, 6 and 7 get their own tables; any other count, including 4 or 9, falls through
		// to the eight-person table.
		if(personCount==5) return FivePersonSelectMonsterCountTool();
		else if(personCount==6) return SixPersonSelectMonsterCountTool();
		else if(personCount==7) return SevenPersonSelectMonsterCountTool();
		else return EightPersonSelectMonsterCountTool();
	}
	/**
	 * 5人选择怪物
	 * 返回Probability<Integer>
	 */
	private static Probability<Integer> FivePersonSelectMonsterCountTool(){
		// Keys are monster counts from 1 up to the person count. The weights in each of the four
		// count tables add up to 100, for example 20+20+30+20+10 here, so each weight reads as a
		// percentage share.
		Probability<Integer> tool  = new Probability<Integer>();
		tool.put(1,  20);
		tool.put(2,  20);
		tool.put(3,  30);
		tool.put(4,  20);
		tool.put(5,  10);
		return tool;
	}
	/**
	 * 6人选择怪物
	 * 返回Probability<Integer>
	 */
	private static Probability<Integer> SixPersonSelectMonsterCountTool(){
		Probability<Integer> tool  = new Probability<Integer>();
		tool.put(1,  20);
		tool.put(2,  20);
		tool.put(3,  20);
		tool.put(4,  20);
		tool.put(5,  10);
		tool.put(6,  10);
		return tool;
	}
	/**
	 * 7人选择怪物
	 * 返回Probability<Integer>
	 */
	private static Probability<Integer> SevenPersonSelectMonsterCountTool(){
		Probability<Integer> tool  = new Probability<Integer>();
		tool.put(1,  10);
		tool.put(2,  20);
		tool.put(3,  20);
		tool.put(4,  20);
		tool.put(5,  10);
		tool.put(6,  10);
		tool.put(7,  10);
		return tool;
	}
	/**
	 * 8人选择怪物
	 * 返回Probability<Integer>
	 */
	private static Probability<Integer> EightPersonSelectMonsterCountTool(){
		Probability<Integer> tool  = new Probability<Integer>();
		tool.put(1,  10);
		tool.put(2,  10);
		tool.put(3,  10);
		tool.put(4,  20);
		tool.put(5,  20);
		tool.put(6,  10);
		tool.put(7,  10);
		tool.put(8,  10);
		return tool;
	}
	
	
	/**
	 * 商人组工具
	 * 参数groupList
	 * 返回Probability<EmigratedGroup>
	 */
	public static Probability<EmigratedGroup> EmigratedGroupTool(List<EmigratedGroup> groupList){
		Probability<EmigratedGroup> tool = new Probability<EmigratedGroup>();
		for(EmigratedGroup emigratedGroup :groupList){
			tool.put(emigratedGroup, emigratedGroup.getWeight());
		}
		return tool;
	}
	/**
	 * 可接商人任务加成对应的条数
	 * 返回Probability<Integer>
	 */
	public static Probability<Integer> SelectAddtionPerTool(){
		Probability<Integer> tool = new Probability<Integer>();
		// The four bonus values 0, 5, 15 and 30 all carry the same weight of 1000, so each has a
		// quarter share.
		tool.put(0,  1000);
		tool.put(5,  1000);
		tool.put(15, 1000);
		tool.put(30, 1000);
		return tool;
	}
}
