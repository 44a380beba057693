package com.wellenix.constants;

/**
 * 物品(Item)相关常量
 * 
 */
public class ItemConstants {
	/** 银两类型的物品 */
	public static final int Item_Silver_1000001 = 1000001;
	/** 金币类型的物品 */
	public static final int Item_Gold_1000002 = 1000002;
	/** 军令类型的物品 */
	public static final int Item_JunLing_1000003 = 1000003;
	/** 体力类型的物品 */
	public static final int Item_TiLi_1000004 = 1000004;
	/** 军功类型的物品 */
	public static final int Item_JunGong_1000005 = 1000005;
	

	/** 数量型的物品 */
	public static final byte Item_1_Value = (byte) 1;
	
	/** 物品类型 武学秘籍 */
	public static final byte Item_4_Skill = (byte) 4;
	/** 物品类型 武学碎片 */
	public static final byte Item_5_SkillDebris = (byte) 5;
	/** 物品类型 装备 */
	public static final byte Item_6_Equip = (byte) 6;
	/** 物品类型 武将 */
	public static final byte Item_7_Hero = (byte) 7;
	/** 物品类型 将灵 */
	public static final byte Item_8_HeroSoul = (byte) 8;
	/** 物品类型 消耗品 */
	public static final byte Item_9_CosumeItem = (byte) 9;
	
	/** 消耗品类型 宝象钥匙
	 * 找到时为免费，想用时为钻石
	 * */
	public static final byte CosumeItem_1_BaoXiangYaoShi = (byte) 1;
	/** 消耗品类型 宝箱
	 * */
	public static final byte CosumeItem_2_BaoXiang = (byte) 2;
	/** 消耗品类型 礼包
	 * */
	public static final byte CosumeItem_3_GiftBag = (byte) 3;

	/** 消耗品类型 精炼材料 */
	public static final byte CosumeItem_4_JingLianCaiLiao = (byte) 4;
	/** 消耗品类型 军令卡 */
	public static final byte CosumeItem_5_JunLingKa = (byte) 5;
	/** 消耗品类型 体力卡 */
	public static final byte CosumeItem_6_TiLiKa = (byte) 6;
	/** 消耗品类型 寿衣卡 */
	public static final byte CosumeItem_7_ShouYiKa = (byte) 7;
	/** 消耗品类型 英雄令 */
	public static final byte CosumeItem_8_YingXiongLing = (byte) 8;
	/** 消耗品类型 点将卡 */
	public static final byte CosumeItem_9_DianJiangKa = (byte) 9;
	/** 消耗品类型 挑战卡 */
	public static final byte CosumeItem_10_TiaoZhanKa = (byte) 10;
	/** 消耗品类型 改名卡 */
	public static final byte CosumeItem_11_GaiMingKa = (byte) 11;
	/** 消耗品类型 军功卡 */
	public static final byte CosumeItem_12_JunGongKa = (byte) 12;
	/** 消耗品类型 扩声器*/
	public static final byte CosumeItem_13_Speaker = (byte) 13;

}
