/*
 * Holds one row of the recruit cost table: which recruitment this is (first, second, and so on)
 * and the merit points that recruitment needs.
 */
package com.wellenix.process.prototype.beans;

/**
 * 每次招募武将需要的功勋点
 *
 */
public class RecruitCreditsPrototype {

	
	/**
	 * 第几次招募
	 */
	private int recruitCount;
	
	/**
	 * 需要的功勋点
	 */
	private int needCredits;

	public int getRecruitCount() {
		return recruitCount;
	}

	public void setRecruitCount(int recruitCount) {
		this.recruitCount = recruitCount;
	}

	public int getNeedCredits() {
		return needCredits;
	}

	public void setNeedCredits(int _needCredits) {
		this.needCredits = _needCredits;
	}
	
	
}
