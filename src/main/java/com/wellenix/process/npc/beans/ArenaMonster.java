package com.wellenix.process.npc.beans;

/**
 * One row of t_arena_monster; see AbstractMonster.
 */
public class ArenaMonster extends AbstractMonster {
}
