/*
 * Holds a player's achievements with at most one entry per kind, keeping the highest achId added,
 * and turns them into a morale value. computeMorale finds each kind's current prototype through
 * getKindAchPrototype, which drops expired entries and ones with no matching prototype loaded in
 * AchievementProcessor.
 */
package com.wellenix.process.achievement.beans;

import com.wellenix.process.achievement.AchievementProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 角色身上的成就集合
 *
 */
public class PlayerAchievements {
	
	private List<AchievementInfo> achievementInfos=new ArrayList<AchievementInfo>();
	
	/**查询是否有类成就
	 * @param kdindId
	 * @return
	 */
	public AchievementInfo getAchievementInfo(int kdindId){
		AchievementInfo answer=null;
		for(AchievementInfo achInfo : achievementInfos){
			if(achInfo.getKindId()==kdindId){
				answer=achInfo;
				break;
			}
		}
		return answer;
	}
	
	/**添加成就
	 * @param achInfo
	 */
	public void addAchievementInfo(AchievementInfo achInfo){
		AchievementInfo oldAchInfo = getAchievementInfo(achInfo.getKindId());
		if(oldAchInfo==null){
			achievementInfos.add(achInfo);
		}else{
			// An equal or lower achId for a kind already held is ignored, so duplicates never add
			// a second entry.
			if(oldAchInfo.isLowThan(achInfo)){
				int index = achievementInfos.indexOf(oldAchInfo);
				achievementInfos.set(index, achInfo);
			}
		}
	}
	
	/**添加多条成就
	 * @param list
	 */
	public void addAchievementInfos(List<AchievementInfo> list){
		for(AchievementInfo achInfo : list){
			addAchievementInfo(achInfo);
		}
	}
	
	/**计算士气
	 * @return
	 */
	public int computeMorale(){
		int valueMorale=0;//数值士气
		int perMorale=0;//百分比士气
		int zhengZhanSiFangMorale=0;
		AchievementPrototype achPrototype = getKindAchPrototype(IAchievement.KindId_2_ZhengZhanSiFang);
		if(achPrototype!=null)
			zhengZhanSiFangMorale=achPrototype.getRewardMorale();
		// Walks kind ids 1 to 17; kind 2's reward is counted here as well as used as the
		// percentage multiplier.
		for(int index=1;index<=17;index++){
			achPrototype = getKindAchPrototype(index);
			if(achPrototype!=null){
				if(achPrototype.getRewardType()==0){
					valueMorale += achPrototype.getRewardMorale();
				}else{
					perMorale += achPrototype.getRewardMorale();
				}
			}
		}
		// Base 10 plus flat rewards plus percentage rewards scaled by kind 2's reward. Example:
		// flat 5, percentages 20, kind 2 reward 50 gives 10 + 5 + 20*50/100 = 25; integer division
		// drops any fraction.
		return 10+valueMorale+perMorale*zhengZhanSiFangMorale/100;
	}
	
	private AchievementPrototype getKindAchPrototype(int kindId){
		AchievementPrototype answer=null;
		AchievementInfo achInfo = getAchievementInfo(kindId);
		if(achInfo!=null){
			if (achInfo.isPastDue(System.currentTimeMillis())) { // 过期了
				return null;
			}
			// Null when no prototypes are loaded for this kind; the entry then contributes
			// nothing.
			List<AchievementPrototype> achProList = AchievementProcessor.getInstance().getAchievementList(kindId);
			if(achProList == null){
				return null;
			}
			for(AchievementPrototype achPrototype : achProList){
				if(achPrototype.getAchId()==achInfo.getAchId()){
					answer=achPrototype;
					break;
				}
			}
		}
		return answer;
	}
	
}
