package com.wellenix.process.activity.beans;

import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.util.MathUtil;

import java.util.List;

/**
 * Mirrors a p_activity_know_world row. updateActivityKnowWorld writes topic, right and answer
 * counts, last answer time and isReward; the four remove options and rewardId are not part of that
 * update.
 */
public class ActivityKnowWorld {
	// 玩家账号
	private long playerId;
	// 题目编号，根据题目表确定
	private int topicId = -1;
	// 答题次数
	private int answerCount;
	// 正确次数
	private int rightCount;
	// 上次答题
	private long lastAnswerTime;
	// 淘汰一个选项
	private byte removeOption1;
	private byte removeOption2;
	private byte removeOption3;
	private byte removeOption4;
	// 答题奖励
	private int rewardId;
	// 是否领奖(1:领取，0:不领取)
	private byte isReward;

	/**
	 * 重置答题题目
	 * @param currentTimeMillis 当前时间
	 */
	public void reset(long currentTimeMillis) {
		// Starts a new set of questions; nothing is saved here, so updateActivityKnowWorld must be
		// called for the change to reach the database.
		this.setTopicId(randomTopicId());
		this.setAnswerCount(0);
		this.setRightCount(0);
		this.setIsReward((byte) 0);
		this.lastAnswerTime = currentTimeMillis;
	}
	
	public static int randomTopicId() {
		// 随机获得题目
		List<KnowWorldPrototype> knowWorldList = ActivityProcessor.getInstance().getKnowWorldList();
		// An empty prototype list makes get throw whatever index is drawn, so at least one
		// prototype must be loaded before this is called.
		int index = MathUtil.randomInt(knowWorldList.size());
		return knowWorldList.get(index).getTopicId();
	}

	/**
	 * 获得此次的题目内容
	 * @return 当前题目编号对应的题目，找不到时为null
	 */
	public KnowWorldPrototype getKnowWorldPrototype() {
		// 按题目编号查找题目
		List<KnowWorldPrototype> knowWorldList = ActivityProcessor.getInstance().getKnowWorldList();
		// Linear scan; with duplicate topic ids the first in list order wins, and the default -1
		// or an id no longer in the table gives null.
		for(KnowWorldPrototype pro : knowWorldList){
			if(pro.getTopicId() == topicId)	return pro;
		}
		return null;
	}
	
	
	/**
	 * 获得玩家账号
	 * @return 玩家账号
	 */
	public long getPlayerId() {
		return playerId;
	}

	/**
	 * 设置玩家账号
	 * @param playerId 玩家账号
	 */
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	/**
	 * 获得题目编号
	 * @return 题目编号
	 */
	public int getTopicId() {
		return topicId;
	}

	/**
	 * 设置题目编号
	 * @param topicId 题目编号
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}

	/**
	 * 已经答题的次数
	 * @return 已经答题的次数
	 */
	public int getAnswerCount() {
		return answerCount;
	}

	/**
	 * 设置已经答题的次数
	 * @param answerCount 设置已经答题的次数
	 */
	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	/**
	 * 获得答对的题目次数
	 * @return 答对的题目次数
	 */
	public int getRightCount() {
		return rightCount;
	}

	/**
	 * 设置答对的题目次数
	 * @param rightCount 设置答对的题目次数
	 */
	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	/**
	 * 获得上次的答题时间
	 * @return 上次的答题时间
	 */
	public long getLastAnswerTime() {
		return lastAnswerTime;
	}

	/**
	 * 设置上次的答题时间
	 * @param lastAnswerTime 上次的答题时间
	 */
	public void setLastAnswerTime(long lastAnswerTime) {
		this.lastAnswerTime = lastAnswerTime;
	}
	
	/**
	 * 获得是否领奖(1:领取，0:不领取)
	 * @return 是否领奖
	 */
	public byte getIsReward() {
		return isReward;
	}

	/**
	 * 设置是否领奖(1:领取，0:不领取)
	 * @param isReward 是否领奖
	 */
	public void setIsReward(byte isReward) {
		this.isReward = isReward;
	}


	/**
	 * 使用个第一个淘汰选项
	 */
	public byte getRemoveOption1() {
		return removeOption1;
	}

	/**
	 * 设置是否使用个第一个淘汰选项
	 * @param removeOption1 是否使用个第一个淘汰选项
	 */
	public void setRemoveOption1(byte removeOption1) {
		this.removeOption1 = removeOption1;
	}

	/**
	 * 是否使用第二个淘汰选项
	 * @return 是否使用第二个淘汰选项
	 */
	public byte getRemoveOption2() {
		return removeOption2;
	}

	/**
	 * 设置是否使用第二个淘汰选项
	 * @param removeOption2 是否使用第二个淘汰选项
	 */
	public void setRemoveOption2(byte removeOption2) {
		this.removeOption2 = removeOption2;
	}

	/**
	 * 是否使用第三个淘汰选项
	 * @return 是否使用第三个淘汰选项
	 */
	public byte getRemoveOption3() {
		return removeOption3;
	}

	/**
	 * 设置是否使用第三个淘汰选项
	 * @param removeOption3 是否使用第三个淘汰选项
	 */
	public void setRemoveOption3(byte removeOption3) {
		this.removeOption3 = removeOption3;
	}

	/**
	 * 是否使用第四个淘汰选项
	 * @return 是否使用第四个淘汰选项
	 */
	public byte getRemoveOption4() {
		return removeOption4;
	}

	/**
	 * 设置是否使用第四个淘汰选项
	 * @param removeOption4 是否使用第四个淘汰选项
	 */
	public void setRemoveOption4(byte removeOption4) {
		this.removeOption4 = removeOption4;
	}

	/**
	 * 答题的随机奖励
	 * @return 答题的随机奖励
	 */
	public int getRewardId() {
		return rewardId;
	}

	/**
	 * 设置答题的随机奖励
	 * @param rewardId 答题的随机奖励
	 */
	public void setRewardId(int rewardId) {
		this.rewardId = rewardId;
	}
	
}
