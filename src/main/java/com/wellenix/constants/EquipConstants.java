/*
 * Holds equipment byte and number constants: acquisition sources, a level cap of 200, a refine cap
 * of 10, and a float sell ratio.
 */
package com.wellenix.constants;

/**
 * 装备(Equip)的常量
 * 
 */
public class EquipConstants {

	/** 装备获取的平台为系统,游戏初始化时配置 */
	public static final byte Equip_Get_Type_System = 0;
	/** 装备获取的平台为装备碎片合成 */
	public static final byte Equip_Get_Type_Lottery = 2;


	public static final int Max_Euqip_Level = 200;

	/** 装备出售的回收比 */
	public static final float Sell_Equip_Raito = 0.5f;
	/** 装备精炼最大等级 */
	public static final int Max_Equip_Refine_Level = 10;

}
