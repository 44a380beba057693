package com.wellenix.constants;

/**
 * 功能常量函数
 */
public class FunctionConstants {

	/** 主功能 */
	public static final int Master_Func_Id = 100;

	/** 武将训练 */
	public static final int Hero_Training_Func_Id = 201;
	/** 武将合成 */
	public static final int Hero_Synthesis_Func_Id = 202;
	/** 武将招募 */
	public static final int Hero_Recruit_Func_Id = 203;
	/** 武将传授 */
	public static final int Hero_PassExp_Func_Id = 204;

	/** 装备强化 */
	public static final int Equip_Strengthen_Func_Id = 301;
	/** 装备精练 */
	public static final int Equip_Refine_Func_Id = 302;

	/** 技能升级 */
	public static final int Skill_Upgrade_Func_Id = 401;
	/** 技能回收 */
	public static final int Skill_Recycle_Func_Id = 402;

	/** 将魂功能 */
	public static final int JiangHun_Func_Id = 501;

	/** 兵法功能 */
	public static final int BingFa_Func_Id = 601;

	/**
	 * 主背包功能(除去 碎片和非使用物品， 共为三个背包 碎片背包，非使用物品背包，主背包)
	 */
	public static final int Item_Package_Func_Id = 701;
	/**
	 * 聚宝屋功能
	 */
	public static final int Item_Treasure_Func_Id = 702;
	/**
	 * 爆物功能
	 */
	public static final int Item_WorldDrop_Func_Id = 703;

	/** 闯关 */
	public static final int Stage_Battle_Func_Id = 801;
	/** 关卡爆物 */
	public static final int Stage__StageDrop_Id = 802;

	/**
	 * 活动请战功能
	 */
	public static final int Activity_AskBattle_Func_Id = 901;
	/**
	 * 活动过五关，斩六将 功能
	 */
	public static final int Activity_Emperor_Func_Id = 902;
	/**
	 * 活动梅林煮酒 功能
	 */
	public static final int Activity_PlumWine_Func_Id = 903;
	/**
	 * 活动煮酒论英雄功能
	 */
	public static final int Activity_DrinkWine_Func_Id = 904;
	
	/**
	 * 活动 知天下
	 */
	public static final int Activity_KnowWorld_Func_Id = 905;

	/**
	 * 活动点将
	 */
	public static final int Activity_DianJiang_Func_Id = 906;

	/**
	 * 活动落古起名
	 */
	public static final int Activity_LuoGuQiMing_Func_Id = 907;

	/**
	 * 活动签到
	 */
	public static final int Activity_SignIn_Func_Id = 908;
	
	/**
	 * 活动比武
	 */
	public static final int Activity_Arena_Func_Id = 909;
	
	/**
	 * 活动夺宝
	 */
	public static final int Activity_DuoBao_Func_Id = 910;
	
	/**
	 * 活动流民突袭
	 */
	public static final int Activity_Emigrated_Func_Id = 911;
	
	/**
	 * 活动董卓
	 */
	public static final int Activity_DongZhuo_Func_Id = 912;
	
	/**
	 * 活动探险
	 */
	public static final int Activity_Explore_Func_Id = 913;
	
	/**
	 * 活动行商
	 */
	public static final int Activity_Caravan_Func_Id = 914;
	
	/**
	 * 邮件功能
	 */
	public static final int Mail_Func_Id = 1001;
	
	/**
	 * 公告功能
	 */
	public static final int Announcement_Func_Id = 1101;
	
	

}
