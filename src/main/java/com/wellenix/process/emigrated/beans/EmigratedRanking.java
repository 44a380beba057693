/*
 * Bean for one player's row in an emigrant ranking: rank, person count, nickname, prestige level,
 * days ranked, waves passed and food gained, plus an empty marker.
 */
package com.wellenix.process.emigrated.beans;

/** 流民排名**/
public class EmigratedRanking {
	/** pkid主键 */
	private long pkid;
	
	/** 玩家主键 */
	private long playerId;
	
	/** 排名 */
	private int ranking;
	
	/** 排名人数 */
	private int personCount;
	
	/** 昵称 */
	private String nickname;
	
	/** 声望等级 */
	private int prestigeLevel;
	
	/** 排名天数 */
	private int rankingDays;
	
	/** 闯过波次 */
	private int wave;
	
	/** 获取食物 */
	private int food;
	
	/**
	 * Starts false and has no way back to false; setEmpty only turns it on, so once marked the
	 * object stays marked.
	 */
	private boolean empty;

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

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getPersonCount() {
		return personCount;
	}

	public void setPersonCount(int personCount) {
		this.personCount = personCount;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getPrestigeLevel() {
		return prestigeLevel;
	}

	public void setPrestigeLevel(int prestigeLevel) {
		this.prestigeLevel = prestigeLevel;
	}

	public int getRankingDays() {
		return rankingDays;
	}

	public void setRankingDays(int rankingDays) {
		this.rankingDays = rankingDays;
	}

	public int getWave() {
		return wave;
	}

	public void setWave(int wave) {
		this.wave = wave;
	}

	public int getFood() {
		return food;
	}

	public void setFood(int food) {
		this.food = food;
	}
	
	/**
	 * Takes no argument and leaves every other field unchanged; isEmpty is the only reader of the
	 * marker.
	 */
	public void setEmpty() {
		this.empty = true;
	}
	
	public boolean isEmpty() {
		return this.empty;
	}
	
}
