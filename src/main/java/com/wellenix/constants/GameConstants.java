/*
 * Collects game-wide compile-time constants: test and print switches, session keys, result bytes,
 * header length, attribute codes, recovery and refresh intervals in milliseconds, caps, and
 * starting player values. Many values have a Test_ counterpart beside them. Nothing in this class
 * chooses between a normal value and its Test_ counterpart.
 */
package com.wellenix.constants;

/**
 * 游戏公共常量
 * 
 */
public class GameConstants {

	/**
	 * This is a compile-time false, so other classes inline it when they compile. Changing it only
	 * takes effect in classes that are recompiled.
	 */
	public static final boolean Open_Test = false;
	/** 命令号的打印输出 */
	public static final boolean Cmd_Print = false;
	/**
	 * 数据轮询或是定点刷新,true为轮询更新方式(很浪费case,但开发简单),false为定点更新方式
	 * (效率高,但要求玩家的缓存策略,自我维护更细更完美, )
	 */
	public static final boolean Data_Poll_Mode = true;

	/**
	 * These are plain string literals, so any map or session lookup must match their exact
	 * spelling and case.
	 */
	public static final String Username_Key = "username";
	/** 用户连接的key */
	public static final String ClientConn_Key = "clientConn";

	
	/** 标志 成功 */
	public static final byte Success = 1;
	/** 标志 失败 */
	public static final byte Faild = -1;

	/** 消息头的长度 hander的长度 */
	public static final int Hander_Length = 16;

	/** 属性类型 攻击力 */
	public static final byte Attr_Type_Ap = 0;
	/** 属性类型 防御力 */
	public static final byte Attr_Type_Dp = 1;
	/** 属性类型 生命值 */
	public static final byte Attr_Type_Hp = 2;
	/** 属性类型 武力值 */
	public static final byte Attr_Type_Wl = 3;

	/** 军令体力恢复间隔时间 30分钟 */
	public static final int JunLing_TiLi_Recover_Interval = 1800000;
	/**
	 * 600000 ms is 10 minutes, a third of the normal 1800000 ms, which is 30 minutes.
	 */
	public static final int Test_JunLing_TiLi_Recover_Interval = 600000;

	/** 军功恢复间隔时间 */
	public static final int JunGong_Recover_Interval = 600000;
	/**
	 * 120000 ms is 2 minutes, against the normal 600000 ms, which is 10 minutes.
	 */
	public static final int Test_JunGong_Recover_Interval = 120000;

	/** 每天 刷新关卡挑战次数的间隔(挑战次数每天清零一次) */
	public static final int Refresh_StageCahllengeCount_Interval = 86400000;
	/**
	 * 3600000 ms is 1 hour, against the normal 86400000 ms, which is 24 hours. As an int, one day
	 * fits, but 25 days (2160000000 ms) would exceed Integer.MAX_VALUE.
	 */
	public static final int Test_Refresh_StageCahllengeCount_Interval = 3600000;
	
	/** 每天 刷新行商劫次数的间隔 */
	public static final int Refresh_Caravan_Interval = 1 * 60 * 60 * 1000;
	/**
	 * 10 * 60 * 1000 is 600000 ms, or 10 minutes. The normal value above works out to 1 * 60 * 60
	 * * 1000, which is 3600000 ms.
	 */
	public static final int Test_Refresh_Caravan_Interval = 10 * 60 * 1000;

	/** 每天 刷新角斗场挑战次数的间隔(挑战次数每天清零一次) */
	public static final int Refresh_ArenaCahllengeCount_Interval = 86400000;
	/**
	 * This mirrors the stage pair: 3600000 ms (1 hour) here against 86400000 ms (24 hours)
	 * normally.
	 */
	public static final int Test_Refresh_ArenaCahllengeCount_Interval = 3600000;

	/** 军令恢复的单位值 */
	public static final int JunLing_Recover_Value = 1;
	/** 体力 恢复的单位值 */
	public static final int TiLi_Recover_Value = 1;

	/** 军令的上限 */
	public static final int Max_JunLing = 30;
	/** 体力的上限 */
	public static final int Max_TiLi = 12;

	/** 玩家等级上限 */
	public static final int Max_Player_Level = 20;
	
	/** 武将等级上限 */
	public static final int Max_Hero_Level = Max_Player_Level * 3;
	
	/** 军功上限 */ 
	public static final int Max_Jungong = 400000000;
	
	/** 银两上限 */ 
	public static final int Max_Silver = 400000000;
	
	/** 武将技能点上限 */
	public static final int Max_SkillPoint = 999999999;
	
	

	/** 玩家初始化的军功荣耀等级 */
	public static final int Player_Init_PrestigeLevel = 1;
	/** 玩家初始化的VIP等级 */
	public static final int Player_Init_VipLevel = 1;
	/** 玩家初始志气值 */
	public static final int Player_Init_Morale = 10;
	/** 玩家初始荣耀 */
	public static final int Player_Init_Prestige = 0;
	/** 玩家初始金币 */
	public static final int Player_Init_Gold = 0;
	/** 玩家初始银两 */
	public static final int Player_Init_Silver = 0;
	/** 玩家初始化时赠送的军令 */
	public static final int Player_Init_JunLing = 30;
	/** 玩家初始化时赠送的体力 */
	public static final int Player_Init_TiLi = 12;
	/** 玩家初始化时赠送的军功 */
	public static final int Player_Init_JunGong = 0;
	
	/** 测试用  玩家初始化的VIP等级 对应的荣耀等级 */
	public static final int Test_Player_Init_PrestigeLevel = 1;
	/** 测试用  玩家初始化的VIP等级 */
	public static final int Test_Player_Init_VipLevel = 13;
	/** 测试用  玩家初始志气值 */
	public static final int Test_Player_Init_Morale = 10;
	/** 测试用  玩家初始荣耀 */
	public static final int Test_Player_Init_Prestige = 130;
	/** 测试用  玩家初始金币 */
	public static final int Test_Player_Init_Gold = 9999999;
	/** 测试用  玩家初始银两 */
	public static final int Test_Player_Init_Silver = 9999999;
	/** 测试用  玩家初始化时赠送的军令 */
	public static final int Test_Player_Init_JunLing = 30;
	/** 测试用  玩家初始化时赠送的体力 */
	public static final int Test_Player_Init_TiLi = 12;
	/** 测试用  玩家初始化时赠送的军功 */
	public static final int Test_Player_Init_JunGong = 9999999;

	/** 玩家账号赠送武将 */
	public static final int Init_Hero_Id = 34;
	
	/** 玩家账号赠送关卡 */
	public static final int Init_Stage_Id = 101;

	/** 技能回收 摇色子的花费 */
	public static final int RecycleSkill_ShakeDice_NeedGold = 20;

	/** 技能回收面板中 下大 */
	public static final String ShakeDice_Big = "big";

	/** 技能回收面板中 下小 */
	public static final String ShakeDice_Small = "small";

	/** 狼队出现的概率 30 */
	public static final int ShakeDice_Win_Raito = 30;
	/** 总和大小分界线 100 */
	public static final int ShakeDice_Sum_Raito = 100;

	/** 技能的等级上限 */
	public static final int Max_Skill_Level = 20;

	/** VIP的等级上限 */
	public static final int Max_Vip_Level = 13;

	/** 玩家数据删除标志 */
	public static final byte Player_Data_Delete = -1;

	/** 玩家数据更新标志 */
	public static final byte Player_Data_Update = (byte) 0;
	
	/** 拜神的次数 */
	public static final int Bai_Shen_Count = 10;

}
