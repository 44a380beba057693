/*
 * Static rules for a draw feature: a daily count per VIP level, the cost of the next high-tier
 * draw, two random trigger checks keyed by an earnings ratio, and two random value rolls. All
 * randomness comes from MathUtil.
 */
package com.wellenix.util;

public class JungongUtil {

	
	
	/**
	 * Levels 0 to 13 each have a case. Any other level, negative or above 13, keeps the starting
	 * value 2, so level 9 gives 15 and level 20 gives 2.
	 */
	public static final int getVipHighDayCount(int vipLevel){
		int count = 2;
		switch(vipLevel){
		case 0:
			count = 2;
			break;
		case 1:
			count = 3;
			break;
		case 2:
			count = 4;
			break;
		case 3:
			count = 5;
			break;
		case 4:
			count = 6;
			break;
		case 5:
			count = 7;
			break;
		case 6:
			count = 8;
			break;
		case 7:
			count = 9;
			break;
		case 8:
			count = 10;
			break;
		case 9:
			count = 15;
			break;
		case 10:
			count = 18;
			break;
		case 11:
			count = 20;
			break;
		case 12:
			count = 25;
			break;
		case 13:
			count = 30;
			break;
		}
		return count;
	}
	
	
	/**
	 * 神赐——高级抽奖——消耗鲜花数
	 * @param highCount
	 * @return
	 */
	public static final int getHighCosumeGold(int highCount) {
		// The number of draws already made is shifted by one to price the next draw. highCount 0
		// gives 20, 5 gives 30, 14 gives 40, and 29 or more, or a negative count, gives 50.
		int count = highCount + 1;
		if (MathUtil.inClosedScope(1, count, 5)) {
			return 20;
		} else if (MathUtil.inClosedScope(6, count, 10)) {
			return 30;
		} else if (MathUtil.inClosedScope(11, count, 15)) {
			return 40;
		} else if (MathUtil.inClosedScope(16, count, 30)) {
			return 50;
		} else {
			return 50;
		}
	}
	
	/**
	 * 神赐——高级抽奖——是否触发	true触发,其他不触发
	 * @param earningsRatio
	 * @return
	 */
	public static final boolean triggerHighGodGrace(int earningsRatio) {
		// randomInt(100) yields 0 to 99, so each branch, including the last one for unlisted
		// ratios, returns true for 50 of the 100 values.
		if (earningsRatio == 1) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else if (earningsRatio == 2) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else if (earningsRatio == 4) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else if (earningsRatio == 8) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else if (earningsRatio == 16) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		}
	}
	
	/**
	 * 普通功勋值随机
	 * @return 200, 400
	 */
	public static final int normalRandomJungong(){
		// Both ends are inclusive, so 201 values from 200 to 400 are possible.
		return MathUtil.randomInt(200, 400);
	}
	
	/**
	 * 普通抽奖——神赐是否触发	true触发，其他不触发
	 * @param earningsRatio
	 * @return
	 */
	public static final boolean triggerNormalGodGrace(int earningsRatio) {
		// The chance is 30 in 100 for ratio 1, 50 for 2, 30 for 4 and 20 for 8. Ratio 16 and every
		// other value return false without drawing a number.
		if (earningsRatio == 1) {
			if(MathUtil.randomInt(100) < 30){
				return true;
			}
			return false;
		} else if (earningsRatio == 2) {
			if(MathUtil.randomInt(100) < 50){
				return true;
			}
			return false;
		} else if (earningsRatio == 4) {
			if(MathUtil.randomInt(100) < 30){
				return true;
			}
			return false;
		} else if (earningsRatio == 8) {
			if(MathUtil.randomInt(100) < 20){
				return true;
			}
			return false;
		} else if (earningsRatio == 16) {
			return false;
		} else {
			return false;
		}
	}
	
	/**
	 * 高级功勋值随机
	 * @return 500, 1000
	 */
	public static final int highRandomJungong(){
		return MathUtil.randomInt(500, 1000);
	}
	
}
