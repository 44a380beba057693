/*
 * Holds one player's jiang hun record, a row of p_jiang_hun, and turns its level into stat bonuses
 * from JiangHunProcessor's level table.
 */
package com.wellenix.process.jianghun.beans;

import com.wellenix.process.jianghun.JiangHunProcessor;

public class PlayerJiangHun {
	
	private long playerId;//玩家ID
	private int level;//等级
	private int exp;//经验
	
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long player) {
		this.playerId = player;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getExp() {
		return exp;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	
	/**
	 * 获取属性
	 * @return
	 */
	public int[] getAttr(){
		// The array order is ap, dp, hp, wl, unlike the prototype's field order; a level with no
		// table row yields [0, 0, 0, 0].
		int attr[] = new int[4];
		JiangHunPrototype jiangHunPro = JiangHunProcessor.getInstance().getJiangHunPrototype(level);
		if(jiangHunPro == null){
			return attr;
		}
		attr[0] = jiangHunPro.getApAddtion();
		attr[1] = jiangHunPro.getDpAddtion();
		attr[2] = jiangHunPro.getHpAddtion();
		attr[3] = jiangHunPro.getWlAddtion();
		return attr;
	}
	
	
	
}
