/*
 * Holds one emigrant prototype's counts and its two attribute levels. It derives an NPC's four
 * combat values from a hero prototype, scaled by the level chosen for the mode and by the NPC's
 * own ratios.
 */
package com.wellenix.process.emigrated.beans;

import com.wellenix.process.npc.beans.EmigratedNpc;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.service.battle.sprite.EmigratedNpcSprite;

/**
 * 流民原型
 */
public class EmigratedPrototype {
	/** 流民id */
	private int emigratedId;

	/** 流民人数 */
	private int personCount;

	/** 流民数目 */
	private int emigratedNum;

	/** 精英流民属性等级 */
	private int eliteAttrLevel;

	/** 普通流民属性等级 */
	private int normalAttrLevel;

	/**
	 * 获取流民属性等级
	 * @param attrMode 流民模首领模式
	 * @return 流民属性等级
	 */
	public int getAttrLevel (final int attrMode) {
		// Mode 0 selects the normal level; any other value selects the elite level, not just 1.
		if (attrMode == 0) {
			return normalAttrLevel;
		}

		return eliteAttrLevel;
	}

	/**
	 * 获取属性数组
	 * @param npc 流民npc
	 * @param heroPro 英雄原型
	 * @param emigratedNpcSprite 流民模型
	 * @param attrMode 流民模首领模式
	 * @return 属性数组
	 */
	public int[] getAttrData(final EmigratedNpc npc, final HeroPrototype heroPro, final EmigratedNpcSprite emigratedNpcSprite, final int attrMode) {
		// Each entry is (base + per-level addition × level) × the NPC's ratio, cast to int so any
		// fraction is dropped; ap 100, apAddtion 10, level 3 and apRatio 1 give 130.
		int attrLevel = this.getAttrLevel(attrMode);
		int[] attrData = new int[4];

		// The result order is fixed, with index 0 ap, 1 dp, 2 hp and 3 wl, and callers read the
		// values by position.
		attrData[0] = (int)((heroPro.getAp() + heroPro.getApAddtion() * attrLevel) * npc.getApRatio());
		attrData[1] = (int)((heroPro.getDp() + heroPro.getDpAddtion() * attrLevel) * npc.getDpRatio());
		attrData[2] = (int)((heroPro.getHp() + heroPro.getHpAddtion() * attrLevel) * npc.getHpRatio());
		attrData[3] = (int)((heroPro.getWl() + heroPro.getWlAddtion() * attrLevel) * npc.getWlRatio());

		return attrData;
	}

	public int getEmigratedId() {
		return emigratedId;
	}
	public void setEmigratedId(int emigratedId) {
		this.emigratedId = emigratedId;
	}
	public int getPersonCount() {
		return personCount;
	}
	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}
	public int getEmigratedNum() {
		return emigratedNum;
	}
	public void setEmigratedNum(int emigratedNum) {
		this.emigratedNum = emigratedNum;
	}
	public int getEliteAttrLevel() {
		return eliteAttrLevel;
	}
	public void setEliteAttrLevel(int eliteAttrLevel) {
		this.eliteAttrLevel = eliteAttrLevel;
	}
	public int getNormalAttrLevel() {
		return normalAttrLevel;
	}
	public void setNormalAttrLevel(int normalAttrLevel) {
		this.normalAttrLevel = normalAttrLevel;
	}
}
