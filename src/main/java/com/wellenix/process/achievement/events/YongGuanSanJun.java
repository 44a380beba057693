/*
 * Tracks the player's kind 4 achievement from an arena rank given at construction, where a smaller
 * rank counts as better. trigger reads the tiers from AchievementProcessor and the player's cached
 * record. If there is no record, it always creates one from the first tier in the list, whatever
 * the rank. If there is a record, it moves it only when the new rank improves on the stored one.
 * Each create or update is followed by flushPlayerMorale.
 */
package com.wellenix.process.achievement.events;

import com.wellenix.process.achievement.AchievementProcessor;
import com.wellenix.process.achievement.beans.AchievementInfo;
import com.wellenix.process.achievement.beans.AchievementPrototype;
import com.wellenix.process.achievement.beans.IAchievement;
import com.wellenix.process.achievement.beans.PlayerAchievements;
import com.wellenix.process.user.beans.User;

import java.util.List;

/**
 * 乱世＞勇冠三军
 */
public class YongGuanSanJun implements IAchievement {

	private User user;

	private int arenaRank;  //排名
	
	public YongGuanSanJun(User _user,int _arenaRank){
		user = _user;
		arenaRank = _arenaRank;
	}
	
	@Override
	public void trigger() {
		long currentTimemillis = System.currentTimeMillis();

		List<AchievementPrototype> achievementList = AchievementProcessor.getInstance()
				.getAchievementList(getKindId());
		if(achievementList == null)
		{
			return;
		}
		
		PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
		AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
		if(achInfo == null)
		{//如果玩家没有初始化这个成就
			// The first tier is taken without comparing its condition to arenaRank. An empty tier
			// list makes get(0) throw IndexOutOfBoundsException.
			AchievementPrototype achPro = achievementList.get(0);
			
			// The rank itself is stored as param, which the update branch later compares against
			// to tell whether a new rank is an improvement.
			achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,arenaRank,currentTimemillis);
			playerAchievements.addAchievementInfo(achInfo);
			user.flushPlayerMorale();
		}
		else
		{
			// Only a stored param higher than arenaRank leads to an update. That update takes the
			// last tier, in list order, whose condition is at or above arenaRank.
			if(achInfo.getParam()>arenaRank){
				for(int index = achievementList.size() - 1;index >= 0;index--)
				{
					AchievementPrototype achPro = achievementList.get(index);
					int cond_limitRank = Integer.valueOf(achPro.getCondition());
					// With tiers listed as 100, 50 and 10, an arenaRank of 60 selects the 100 tier.
					if(arenaRank <=cond_limitRank)
					{
						
						achInfo.setAchId(achPro.getAchId());
						// param keeps the rank just reached, so a later call with an equal or
						// worse rank makes no change.
						achInfo.setParam(arenaRank);
						achInfo.setUpdateTime(currentTimemillis);
						AchievementProcessor.getInstance().updateAchievementInfo(achInfo);
						
						user.flushPlayerMorale();
						break;
					}
				}

			}
			
		}
		
	}	
	

	@Override
	public int getKindId() {
		return 4;
	}

}
