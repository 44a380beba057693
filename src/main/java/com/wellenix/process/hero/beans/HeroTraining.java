/*
 * Holds a hero's training data: the potential spent and four attribute values, linked to the hero
 * by heroPkid and to the owner by playerId. setAttr writes one attribute by index, in the order
 * ap, dp, hp, wl that the hero attribute arrays use. Indices outside 0 to 3 leave every field
 * unchanged.
 */
package com.wellenix.process.hero.beans;

public class HeroTraining {

	
	private long pkid;
	private long playerId;
	private long heroPkid;
	
	private int potentialCosume;
	
	private int ap;
	private int dp;
	private int hp;
	private int wl;
	
	public void setAttr(byte type , int value){
		switch(type){
		case 0:ap = value;break;
		case 1:dp = value;break;
		case 2:hp = value;break;
		case 3:wl = value;break;
		}
	}
	
	public long getPkid() {
		return pkid;
	}
	public void setPkid(long pkid) {
		this.pkid = pkid;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	public long getHeroPkid() {
		return heroPkid;
	}
	public void setHeroPkid(long heroPkid) {
		this.heroPkid = heroPkid;
	}
	public int getPotentialCosume() {
		return potentialCosume;
	}
	public void setPotentialCosume(int potentialCosume) {
		this.potentialCosume = potentialCosume;
	}
	public int getAp() {
		return ap;
	}
	public void setAp(int ap) {
		this.ap = ap;
	}
	public int getDp() {
		return dp;
	}
	public void setDp(int dp) {
		this.dp = dp;
	}
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}
	public int getWl() {
		return wl;
	}
	public void setWl(int wl) {
		this.wl = wl;
	}
	
	
	
	
	
}
