package com.wellenix.process.npc.beans;

/**
 * One row of t_debris_monster; see AbstractMonster.
 */
public class DebrisMonster extends AbstractMonster {
}
