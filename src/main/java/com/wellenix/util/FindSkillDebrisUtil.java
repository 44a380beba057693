/*
 * Fixed tables for finding skill debris: a weighted type pick, a weighted level offset, and a
 * success rate for each offset.
 */
package com.wellenix.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 探索法术残片规则
 */
public class FindSkillDebrisUtil {

    public static Probability<Integer> TypeWeightTool(){
    	Probability<Integer> tool = new Probability<Integer>();
    	tool.put(0, 10);
    	tool.put(1, 35);
    	tool.put(2, 55);
    	return tool;
    }
    
    public static Probability<Integer> LevelWeightTool(){
    	Probability<Integer> tool = new Probability<Integer>();
    	// Offsets run from -3 to 3, weighted symmetrically around 0 and summing to 100;
    	// SuccessRatesTool uses the same seven keys.
    	tool.put(-3, 8);
    	tool.put(-2, 12);
    	tool.put(-1, 15);
    	tool.put(0, 30);
    	tool.put(1, 15);
    	tool.put(2, 12);
    	tool.put(3, 8);
    	return tool;
    }
    
    public static Map<Integer, Integer> SuccessRatesTool(){
    	Map<Integer, Integer> tool = new HashMap<Integer, Integer>();
    	// A plain HashMap, so get() on a key outside -3..3 returns null. Rates rise from 10 at -3
    	// to 50 at 3.
    	tool.put(-3, 10);
    	tool.put(-2, 15);
    	tool.put(-1, 18);
    	tool.put(0, 20);
    	tool.put(1, 25);
    	tool.put(2, 30);
    	tool.put(3, 50);
    	return tool;
    }
	
	
}
