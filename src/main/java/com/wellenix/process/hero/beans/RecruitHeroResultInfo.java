package com.wellenix.process.hero.beans;

/**
 * 招募结果
 * state is 0 on success and negative on failure (-1 not enough gold, -2 unknown hero). kind tells
 * what a successful recruit gave: 0 a new hero, 1 hero souls.
 */
public class RecruitHeroResultInfo {

	private byte state;							// 结果状态 0成功
	private String errorMessage;				// 错误信息
	private int heroId;							// 武将id
	private int count;							// 获得数量
	private byte kind;							// 0武将 1武将碎片

	/**
	 * Records a successful recruit; state is left as it is.
	 */
	public void init(int heroId, int count, byte kind) {
		this.heroId = heroId;
		this.count = count;
		this.kind = kind;
	}

	public byte getState() {
		return state;
	}
	public void setState(byte state) {
		this.state = state;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public int getHeroId() {
		return heroId;
	}
}
