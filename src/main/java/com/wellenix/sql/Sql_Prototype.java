/*
 * Loads game prototype tables in full: skills, equipment, heroes, VIP levels, hero souls and
 * breaks, recruit credits, tips and function unlocks. Some queries sort so that the rows for one
 * key arrive in sequence.
 */
package com.wellenix.sql;

/**
 * @description prototype data table sql statement
 */
public class Sql_Prototype {

    public static final String Query_All_T_SkillPrototype = "select * from t_skill_prototype ";
    public static final String Query_All_T_SkillValuePrototype = "select * from t_skill_value_prototype ";
    public static final String Query_All_T_SkillSnakeDicePrototype = "select * from t_skill_shakedice_prototype ";
    /**
     * order is a reserved word in MySQL, so the column is quoted with backticks; rows come grouped
     * by skill_id and sorted by order within each group.
     */
    public static final String Query_All_T_SkillDebrisPrototype = "select * from t_skill_debris_prototype order by skill_id, `order` ";
    public static final String Query_All_T_EquipPrototype = "select * from t_equip_prototype ";
    public static final String Query_All_T_HeroPrototype = "select * from t_hero_prototype ";
    public static final String Query_All_T_HeroRelationPrototype = "select * from t_hero_relation_prototype ";
    /**
     * Sorted by lvl, then typ, so all types for one level sit together, lowest level first.
     */
    public static final String Query_All_T_EquipUpgradeCosumePrototype = "select * from t_equip_upgrade_cosume_prototype order by lvl asc, typ asc ";
    public static final String Query_All_T_EquipRefineUpgradePrototype = "select * from t_equip_refine_upgrade_prototype ";
    public static final String Query_All_T_RefineMaterialPrototype = "select * from t_refine_material_prototype order by _level asc, _type asc ";
    /**
     * Ascending _level puts VIP rows in level order, lowest first.
     */
    public static final String Query_All_T_VipPrototype = "select * from t_vip_prototype order by _level asc ";
    public static final String Query_All_T_DebrisNpcPrototype = "select * from t_debris_npc_prototype ";
    public static final String Query_All_T_HeroSoulPrototype = "select * from t_hero_soul_prototype ";
    /**
     * Sorted by color, then break_count ascending, so each color's break steps come in increasing
     * order.
     */
    public static final String Query_All_T_HeroBreakPrototype ="select * from t_hero_break_prototype order by color asc, break_count asc";
    public static final String Query_All_T_SkillPositionHurt ="select * from t_skill_position_hurt ";
    public static final String Query_All_T_RecruitCreditsPrototype = "select * from t_recruit_credits_prototype";
    public static final String Query_All_T_GameTipPrototype = "select * from t_game_tip_prototype";
    public static final String Query_All_T_SkillPowerValuePrototype = "select * from t_skill_power_value_prototype";
    public static final String Query_All_T_FunctionOpenPrototype = "select * from t_function_open_prototype";
}
