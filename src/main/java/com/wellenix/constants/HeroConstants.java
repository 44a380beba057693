/*
 * Gathers hero constants: color bytes 1 to 4, state flags, training costs, recruit intervals and
 * costs, recruit weights, and purple recruit flag lists. A static block fills the flag lists when
 * the class initializes. RecruitTransformHeroSoulNumber picks a weight table by color, computes
 * it, and draws a value with MathUtil.randomInt over the weight sum. RecruitHeroNeedSoulCount maps
 * a color byte to a fixed count.
 */
package com.wellenix.constants;

import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.ArrayList;
import java.util.List;

/**
 * 武将英雄(Hero)的常量
 * 
 */
public class HeroConstants {

	/** 英雄的颜色(品质) 白色 */
	public static final byte Color_1_White = 1;
	/** 英雄的颜色(品质) 绿色 */
	public static final byte Color_2_Green = 2;
	/** 英雄的颜色(品质) 蓝色 */
	public static final byte Color_3_Blue = 3;
	/** 英雄的颜色(品质)  紫色*/
	public static final byte Color_4_Purple = 4;

	/** 武将的状态 非上阵状态 */
	public static final byte Not_On_Combat_State = 0;
	/** 武将的状态 上阵状态 */
	public static final byte On_Combat_State = 1;

	/** 武将的状态 非训练状态 */
	public static final byte Not_On_Training = 0;
	/** 武将的状态 训练状态 */
	public static final byte On_Training = 1;

	/** 武将的普通训练的军功消耗 */
	public static final int Training_Normal_JunGong_Cosume = 200;
	/** 武将的高级训练的军功消耗 */
	public static final int Training_High_JunGong_Cosume = 2000;
	/** 强化一次的金币消耗(普) */
	public static final int Training_Normal_Strengthen_Gold_Cosume = 1;
	/** 强化一次的金币消耗(高) */
	public static final int Training_High_Strengthen_Gold_Cosume = 10;

	/** 英雄的等级经验值来源 训练 */
	public static final int Training_From = 2;
	/**
	 * This pairs with Training_From to give the range 2 to 6. The strengthen range below starts at
	 * this same value, 6.
	 */
	public static final int Training_To = 6;

	/** 英雄的等级经验值来源 训练强化 */
	public static final int Training_Strengthen_From = 6;
	/**
	 * This pairs with Training_Strengthen_From to give the range 6 to 9.
	 */
	public static final int Training_Strengthen_To = 9;

	/** 普通传授时,被传授武将的损失比例  普通传授和升阶传授时会被传授武将的暴击传授会另外计算*/
	public static final float Hero_Normal_Pass_On_Exp_Ratio = 0.8f;

	/** 普通招募武将的时间间隔 */
	public static final long Low_Hero_Interval = 10 * 60 * 1000;
	/** 普通招募金币招募武将的时间间隔 */
	public static final long Middle_Hero_Interval = 24 * 60 * 60 * 1000;
	/** 高级招募武将的时间间隔 */
	public static final long High_Hero_Interval = 72 * 60 * 60 * 1000;

	/** 普通招募 武将金币消耗 */
	public static final int Low_Hero_Need_Gold = 10;
	/** 普通招募 武将金币消耗 */
	public static final int Middle_Hero_Need_Gold = 100;
	/** 高级招募 武将金币消耗 */
	public static final int High_Hero_Need_Gold = 300;

	/** 最低招募 免费次数 */
	public static final int Low_Recurit_Free_Count = 5;

	/** 招募结果 招募成功 */
	public static final byte Recruit_Result_State_Success = (byte) 0;
	/** 招募结果 金币不足 */
	public static final byte Recruit_Result_State_NoGold = (byte) -1;
	/** 招募结果 无武将可招 */
	public static final byte Recruit_Result_State_NoHero = (byte) -2;

	/**
	 *  绿色英雄在招募中分配武将的武将满级值
	 *  权重
	 */
	public static final int Lowest_Color_1_Weight = 70;
	/**
	 * The three lowest-tier weights add up to 70 + 20 + 10 = 100, so each also reads as a
	 * percentage.
	 */
	public static final int Lowest_Color_2_Weight = 20;
	public static final int Lowest_Color_3_Weight = 10;

	/**蓝色英雄在招募中分配武将的武将满级值
	 *  绿色直接为10，权重60
	 */
	public static final int Middle_Color_2_Weight = 80;
	/**
	 * The middle-tier weights add up to 80 + 20 = 100 and cover only colors 2 and 3.
	 */
	public static final int Middle_Color_3_Weight = 20;
	
	/** 紫色招贤馆概率 A*/
	public static final String RecruitScope_Flag_A = "A";
	/** 紫色招贤馆概率 B*/
	public static final String Recruit_Scope_Flag_B = "B";
	/** 紫色招贤馆概率 C*/
	public static final String Recruit_Scope_Flag_C = "C";
	/** 紫色招贤馆概率 D*/
	public static final String Recruit_Scope_Flag_D = "D";
	/** 紫色招贤馆概率 E*/
	public static final String Recruit_Scope_Flag_E = "E";
	
	
	/** 背包中显示的紫将灵，由白将灵分出来 A */
	public static final List<Byte> PurpleRecruitFlags_1 = new ArrayList<Byte>();
	/** 背包中显示的紫将灵，由白将灵 B*/
	public static final List<Byte> PurpleRecruitFlags_12 = new ArrayList<Byte>();
	/** 背包中显示的紫将灵，由白将灵 C*/
	public static final List<Byte> PurpleRecruitFlags_123 = new ArrayList<Byte>();
	/** 背包中显示的紫将灵，由白将灵 D*/
	public static final List<Byte> PurpleRecruitFlags_1234 = new ArrayList<Byte>();
	/** 背包中显示的紫将灵，由白将灵 E*/
	public static final List<Byte> PurpleRecruitFlags_12345 = new ArrayList<Byte>();
	
	static {
		// Each list gets the flags from 1 up to the last digit of its name, e.g.
		// PurpleRecruitFlags_123 holds [1, 2, 3]. The fields are final, but the ArrayLists inside
		// are still mutable and shared, so callers must not add to or remove from them.
		PurpleRecruitFlags_1.add((byte) 1);
		
		PurpleRecruitFlags_12.add((byte) 1);
		PurpleRecruitFlags_12.add((byte) 2);
		
		PurpleRecruitFlags_123.add((byte) 1);
		PurpleRecruitFlags_123.add((byte) 2);
		PurpleRecruitFlags_123.add((byte) 3);
		
		PurpleRecruitFlags_1234.add((byte) 1);
		PurpleRecruitFlags_1234.add((byte) 2);
		PurpleRecruitFlags_1234.add((byte) 3);
		PurpleRecruitFlags_1234.add((byte) 4);
		
		PurpleRecruitFlags_12345.add((byte) 1);
		PurpleRecruitFlags_12345.add((byte) 2);
		PurpleRecruitFlags_12345.add((byte) 3);
		PurpleRecruitFlags_12345.add((byte) 4);
		PurpleRecruitFlags_12345.add((byte) 5);
	}
	
	

	/** A的紫色概率    1 */
	public static final int RecruitScope_A_Flag1 = 100;

	/** B的紫色概率    2 */
	public static final int RecruitScope_B_Flag1 = 40;
	/**
	 * B has two weights, 40 + 60 = 100, one per entry in PurpleRecruitFlags_12.
	 */
	public static final int RecruitScope_B_Flag2 = 60;

	/** C的紫色概率    3 */
	public static final int RecruitScope_C_Flag1 = 25;
	/**
	 * C has three weights, 25 + 40 + 35 = 100, matching the three entries of
	 * PurpleRecruitFlags_123.
	 */
	public static final int RecruitScope_C_Flag2 = 40;
	public static final int RecruitScope_C_Flag3 = 35;

	/** D的紫色概率    4 */
	public static final int RecruitScope_D_Flag1 = 10;
	/**
	 * D has four weights, 10 + 30 + 40 + 20 = 100, matching PurpleRecruitFlags_1234.
	 */
	public static final int RecruitScope_D_Flag2 = 30;
	public static final int RecruitScope_D_Flag3 = 40;
	public static final int RecruitScope_D_Flag4 = 20;

	/** E的紫色概率    5 */
	public static final int RecruitScope_E_Flag1 = 5;
	public static final int RecruitScope_E_Flag2 = 10;
	public static final int RecruitScope_E_Flag3 = 25;
	public static final int RecruitScope_E_Flag4 = 25;
	public static final int RecruitScope_E_Flag5 = 25;
	
	/** 将灵转变成武将时随机得到的将灵数量, 按品质(color)取权重 */
	public static final int RecruitTransformHeroSoulNumber(int color) {
		// Each call builds a new table, so calls share no state.
		Probability<Integer> weightTool = new Probability<Integer>();
		// Color 4 draws 5, 8, 10, 12 or 15 with weights 5, 45, 35, 10 and 5, which total 100. For
		// example, 8 carries 45 of the 100.
		if (color == 4) {
			weightTool.put(5, 5);
			weightTool.put(8, 45);
			weightTool.put(10, 35);
			weightTool.put(12, 10);
			weightTool.put(15, 5);
		} else if (color == 3) {
			// Color 3 draws 5, 8 or 12 with weights 40 + 35 + 25 = 100. There is no entry for 10
			// or 15 here.
			weightTool.put(5, 40);
			weightTool.put(8, 35);
			weightTool.put(12, 25);
		} else if (color == 2) {
			// Color 2 draws 3 or 5 with weights 60 and 40.
			weightTool.put(3, 60);
			weightTool.put(5, 40);
		} else {
			// Any other int falls here, including 1 and values such as 0 or 9. It draws 1, 2 or 3
			// with weights 35, 40 and 25.
			weightTool.put(1, 35);
			weightTool.put(2, 40);
			weightTool.put(3, 25);
		}

		// compute() runs only after every put and before getWeightSum() and IntegerValue use the
		// table.
		weightTool.compute();

		// Every branch adds up to a weight sum of 100, so MathUtil.randomInt always receives 100.
		return Probability.IntegerValue(weightTool, MathUtil.randomInt(weightTool.getWeightSum()));
	}
	
	/** 不同品阶，将灵转变成武将的数量 */
	public static final int RecruitHeroNeedSoulCount(byte color) {
		// This method takes a byte and checks it against the Color_ constants, while the method
		// above takes an int and literals. The count grows with quality: white 2, green 5, blue
		// 15, purple 30.
		if (color == Color_1_White) {
			return 2;
		} else if (color == Color_2_Green) {
			return 5;
		} else if (color == Color_3_Blue) {
			return 15;
		} else if (color == Color_4_Purple) {
			return 30;
		}
		// Any color outside 1 to 4, e.g. 0 or 5, returns 9999.
		return 9999;
	}
	
	/** 制作公告的邮件QQ邮箱 */
	public static final String EmailQQ = "notice@mail.example";

}
