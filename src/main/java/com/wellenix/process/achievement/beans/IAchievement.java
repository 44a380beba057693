/*
 * Contract for an achievement that can be triggered and reports its kind, plus kind id constants 1
 * to 17 that PlayerAchievements.computeMorale iterates over.
 */
package com.wellenix.process.achievement.beans;

public interface IAchievement {
	
	/**
	 * Kind ids must stay within 1 to 17, because computeMorale only visits that range; a kind
	 * above 17 would add no morale.
	 */
	public static final int KindId_1_WeiZhenTianXia = 1;
	
	/**
	 * The reward of the achievement held for this kind also scales all percentage rewards in
	 * computeMorale.
	 */
	public static final int KindId_2_ZhengZhanSiFang = 2;

	public static final int KindId_3_DiWeiXianHe = 3;
	
	public static final int KindId_4_YongGuanSanJun = 4;

	public static final int KindId_5_TaoFaDongZhuo = 5;

	public static final int KindId_6_GuoGuanZhanJiang = 6;

	public static final int KindId_7_KuLianJiYi = 7;

	public static final int KindId_8_TaoYuanJieYi = 8;

	public static final int KindId_9_JiaRuLianMeng = 9;

	public static final int KindId_10_TianXiaWuDi = 10;

	public static final int KindId_11_ZongHengSiHai = 11;

	public static final int KindId_12_SuoXiangPiMi = 12;

	public static final int KindId_13_YongShi = 13;

	public static final int KindId_14_MengShi = 14;

	public static final int KindId_15_TaoZeiYingXiong = 15;

	public static final int KindId_16_TaoZeiYongShi = 16;

	public static final int KindId_17_TaoZeiMengShi = 17;
	
	public void trigger();

	public int getKindId();
}
