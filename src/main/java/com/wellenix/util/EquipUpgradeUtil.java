/*
 * Decides equipment upgrade crits by player level and supplies one weighted table of integer keys
 * per VIP level. isUpgradeEquipCrit maps the level to a percentage threshold and rolls against it.
 * VipTool picks one of five fixed tables and builds it fresh on each call.
 */
package com.wellenix.util;

/**
 * 
 * 装备加强工具
 */
public class EquipUpgradeUtil {

	/**
	 * 判断是否暴击
	 * @param playerLevel 等级
	 * @return
	 */
	public static boolean isUpgradeEquipCrit(int playerLevel){
		int crit = 0;
		if (playerLevel <= 10) {
			crit = 90;
		} else if (playerLevel <= 20) {
			crit = 80;
		} else if (playerLevel <= 40) {
			crit = 70;
		} else {
			crit = 60;
		}
		// Level 15 gives crit 80, so a roll at or below 80 counts as a crit.
		if(MathUtil.randomInt(1, 100)<=crit){
			return true;
		}
		return false;
	}
	
	/**
	 * vip等级0权重
	 * @return
	 */
	private static Probability<Integer> Vip0(){
		Probability<Integer> tool = new Probability<Integer>();
		tool.put(1, 100);
		return tool;
	}
	/**
	 * vip等级1权重
	 * @return
	 */
	private static Probability<Integer> Vip1(){
		Probability<Integer> tool = new Probability<Integer>();
		tool.put(2, 70);
		tool.put(3, 30);
		return tool;
	}
	/**
	 * vip等级2权重
	 * @return
	 */
	private static Probability<Integer> Vip2(){
		Probability<Integer> tool = new Probability<Integer>();
		tool.put(2, 50);
		tool.put(3, 30);
		tool.put(4, 20);
		return tool;
	}
	/**
	 * vip等级3权重
	 * @return
	 */
	private static Probability<Integer> Vip3(){
		Probability<Integer> tool = new Probability<Integer>();
		tool.put(2, 10);
		tool.put(3, 35);
		tool.put(4, 35);
		tool.put(5, 20);
		return tool;
	}
	/**
	 * vip等级4权重
	 * @return
	 */
	private static Probability<Integer> Vip4(){
		Probability<Integer> tool = new Probability<Integer>();
		tool.put(2, 5);
		tool.put(3, 20);
		tool.put(4, 30);
		tool.put(5, 30);
		tool.put(6, 15);
		return tool;
	}
	/**
	 * vip等级对应工具
	 * @param vip vip等级
	 * @return
	 */
	public static Probability<Integer> VipTool(int vip){
		// Zero and negative levels get Vip0, and any level of 4 or more, such as 7, gets Vip4. The
		// weights in each table add up to 100.
		if(vip>0){
			if(vip==1) return Vip1();
			if(vip==2) return Vip2();
			if(vip==3) return Vip3();
			if(vip==4) return Vip4();
			else
			return Vip4();
		}
		return Vip0();
	}
}
