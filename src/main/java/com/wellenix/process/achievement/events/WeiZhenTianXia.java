/*
 * Grants or re-points the player's kind 1 achievement when the player's current prestige level
 * exactly equals a tier's numeric condition. Unlike the other triggers, it reads the level at
 * trigger time from user.getPlayerInfo() instead of taking it in the constructor. It walks the
 * tiers from AchievementProcessor, stops at the first tier above the level, and either creates and
 * caches a record or overwrites the cached one through updateAchievementInfo. flushPlayerMorale
 * follows.
 */
package com.wellenix.process.achievement.events;

import com.wellenix.process.achievement.AchievementProcessor;
import com.wellenix.process.achievement.beans.AchievementInfo;
import com.wellenix.process.achievement.beans.AchievementPrototype;
import com.wellenix.process.achievement.beans.IAchievement;
import com.wellenix.process.achievement.beans.PlayerAchievements;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;

import java.util.List;

/**
 * 乱世＞威震天下
 */
public class WeiZhenTianXia implements IAchievement {

	private User user;
	

	public WeiZhenTianXia(User _user){
		user = _user;
		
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
		
		// The level is read again through getPrestigeLevel at each comparison and each write, so
		// every use sees whatever the player info holds at that moment.
		PlayerInfo playerInfo = user.getPlayerInfo();

		
		for(int index = 0;index < achievementList.size();index++)
		{
			AchievementPrototype achPro = achievementList.get(index);
			int cond_presitigeLevel = Integer.valueOf(achPro.getCondition());
			// With tiers 1, 2 and 4 and a prestige level of 3, tiers 1 and 2 are passed and tier 4
			// ends the loop without a record change.
			if(playerInfo.getPrestigeLevel() < cond_presitigeLevel)
			{
				break;
			}
			if(playerInfo.getPrestigeLevel() == cond_presitigeLevel)
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,playerInfo.getPrestigeLevel(),currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					// The stored param is the prestige level itself, so a later call whose level
					// matches a lower tier still overwrites it.
					achInfo.setParam(playerInfo.getPrestigeLevel());
					achInfo.setUpdateTime(currentTimemillis);
					AchievementProcessor.getInstance().updateAchievementInfo(achInfo);
				}
				user.flushPlayerMorale();
				break;
			}
		}
	}	
	

	@Override
	public int getKindId() {
		return 1;
	}

}
