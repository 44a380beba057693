package com.wellenix.process.npc.beans;

/**
 * One row of t_stage_monster; see AbstractMonster.
 */
public class StageMonster extends AbstractMonster {
}
