package com.wellenix.constants;

/**
 * 技能(Skill)的常量
 * 
 */
public class SkillConstants {

	/** 技能获取的平台为系统,游戏初始化时配置 */
	public static final byte Skill_Get_Type_System = 0;
	/** 技能获取的平台为碎片 */
	public static final byte Skill_Get_Type_Debris = 1;
	/** 技能获取的平台为将灵合成 */
	public static final byte Skill_Get_Type_Lottery = 2;

	/** 技能是武将是否是带出武将 否 */
	public static final byte NOT_INNATE = 0;
	/** 技能是武将是否是带出武将 是 */
	public static final byte IS_INNATE = 1;

	/** 技能的类型 被动 */
	public static final byte SkillType_Pass = (byte) 0;
	/** 技能的类型 主动 */
	public static final byte SkillType_Active = (byte) 1;
	
	/** 技能的作用范围 单个 */
	public static final byte ScopeType_Single = (byte) 0;
	/** 技能的作用范围 全体 */
	public static final byte ScopeType_All= (byte) 1;

	/** 被动技能逻辑类型 攻击力 */
	public static final int SkillLogicType_Pass_ApAddtion = 0;
	/** 被动技能逻辑类型 防御力 */
	public static final int SkillLogicType_Pass_DpAddtion = SkillLogicType_Pass_ApAddtion + 1;
	/** 被动技能逻辑类型 生命值 */
	public static final int SkillLogicType_Pass_HpAddtion = SkillLogicType_Pass_ApAddtion + 2;
	/** 被动技能逻辑类型 武力加成 */
	public static final int SkillLogicType_Pass_WlAddtion = SkillLogicType_Pass_ApAddtion + 3;
	
	/** 主动技能逻辑类型 有默认逻辑的技能 */
	public static final int SkillLogicType_Active_Default = 100;
	/** 主动技能逻辑类型 单体 */
	public static final int SkillLogicType_Active_SingleTarget = 1000;
	/** 主动技能逻辑类型 纵向 */
	public static final int SkillLogicType_Active_VerticalTarget = 1001;
	/** 主动技能逻辑类型 横向 */
	public static final int SkillLogicType_Active_HorizontalTarget = 1002;
	/** 主动技能逻辑类型 十字 */
	public static final int SkillLogicType_Active_CrossTarget = 1003;
	/** 主动技能逻辑类型 全体 */
	public static final int SkillLogicType_Active_AllTarget = 1004;

	/** 找到碎片的类型 秘籍 */
	public static final int Find_Debris_Type_Card = 0;
	/**
	 * The three find weights sum to 10 + 35 + 55 = 100, so each _Proba reads as a percent: card
	 * debris about 10 finds in 100.
	 */
	public static final int Find_Debris_Type_Card_Proba = 10;
	/** 找到碎片的类型 武将 */
	public static final int Find_Debris_Type_Npc = 1;
	public static final int Find_Debris_Type_Npc_Proba = 35;
	/** 找到碎片的类型 玩家 */
	public static final int Find_Debris_Type_Player =2;
	/**
	 * Raising one weight without lowering another pushes the total past 100, which changes the
	 * odds of all three types.
	 */
	public static final int Find_Debris_Type_Player_Proba = 55;
}
