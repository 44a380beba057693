/*
 * One player's achievement row: the kind and achievement id held, a numeric param, and when it was
 * obtained. isPastDue checks expiry against the prototypes loaded in AchievementProcessor, and the
 * comparison methods let PlayerAchievements keep one entry per kind.
 */
package com.wellenix.process.achievement.beans;

import com.wellenix.process.achievement.AchievementProcessor;

import java.util.List;

/**
 * 
 * 成就
 *
 */
public class AchievementInfo {
	
	private long pkid;
	private long playerId;
	private int kindId;            //成就类型id
	private int achId;             //成就id
	private int param;
	private long updateTime;         //成就获取（激活）时间
	
	/**是否过期
	 * @param currentTimemillis
	 * @return
	 */
	public boolean isPastDue(long currentTimemillis){
		// getAchievementList returns null when no prototypes are loaded for this kind id; nothing expires then.
		List<AchievementPrototype> achProList = AchievementProcessor.getInstance().getAchievementList(kindId);
		if(achProList == null){
			return false;
		}
		for(AchievementPrototype achPro : achProList){
			if(achPro.getAchId()==achId){
				if(achPro.getDurationType()==1){
					// Only a matching prototype with duration type 1 expires, exactly 24 hours
					// (86,400,000 ms) after updateTime. Example: updateTime 0 is past due at any
					// time above 86,400,000.
					if((updateTime + 24*60*60*1000) < currentTimemillis){
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public boolean isSameKind(AchievementInfo achInfo){
		if(this.getKindId()==achInfo.getKindId())
			return true;
		else return false;
	}
	
	/**
	 * Compares achievement ids only, regardless of kind; PlayerAchievements uses it to replace an
	 * entry with a higher achId of the same kind.
	 */
	public boolean isLowThan(AchievementInfo achInfo){
		if(this.getAchId()<achInfo.getAchId())
			return true;
		else return false;
	}

	public long getPkid() {
		return pkid;
	}

	public void setPkid(long _pkid) {
		pkid = _pkid;
	}

	public long getPlayerId() {
		return playerId;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public int getKindId() {
		return kindId;
	}

	public void setKindId(int kindId) {
		this.kindId = kindId;
	}

	public int getAchId() {
		return achId;
	}

	public void setAchId(int achId) {
		this.achId = achId;
	}

	public int getParam() {
		return param;
	}

	public void setParam(int param) {
		this.param = param;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

}
