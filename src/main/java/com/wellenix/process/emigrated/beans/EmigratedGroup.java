package com.wellenix.process.emigrated.beans;

/**
 * 流民组
 * One row of t_emigrated_group: one weighted NPC choice for a person count and a mode.
 */
public class EmigratedGroup {
	/** 流民人数 */
	private int personCount;

	/** 首领模式 0普通 1精英 */
	private int attrMode;

	/** npc id */
	private int npcId;

	/** 权重 */
	private int weight;

	public int getPersonCount() {
		return personCount;
	}

	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}

	public int getAttrMode() {
		return attrMode;
	}

	public void setAttrMode(int attrMode) {
		this.attrMode = attrMode;
	}

	public int getNpcId() {
		return npcId;
	}

	public void setNpcId(int npcId) {
		this.npcId = npcId;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
