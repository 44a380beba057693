/*
 * Grants or re-points the player's kind 6 achievement when the total count given at construction
 * exactly equals a tier's numeric condition. trigger walks the tier list from
 * AchievementProcessor. If the player's cache has no record for the kind, it creates one through
 * createAchievementInfo. Otherwise it overwrites achId, param and update time and hands the record
 * to updateAchievementInfo. After either path it calls flushPlayerMorale once.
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
 * 乱世＞过关斩将
 */
public class GuoGuanZhanJiang implements IAchievement {

	private User user;

	private int totalCount;
	

	public GuoGuanZhanJiang(User _user,int _totalCount){
		user = _user;
		totalCount = _totalCount;
		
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
		
		for(int index = 0;index < achievementList.size();index++)
		{
			AchievementPrototype achPro = achievementList.get(index);
			int cond_totalCount = Integer.valueOf(achPro.getCondition());
			// The scan ends at the first tier whose condition exceeds totalCount. With tiers 10,
			// 50 and 100 and a totalCount of 30, tier 10 is skipped, tier 50 stops the loop, and
			// nothing changes.
			if(totalCount < cond_totalCount)
			{
				break;
			}
			if(totalCount == cond_totalCount)
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,totalCount,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					// An existing record is overwritten whatever its stored param, so the record
					// follows whichever tier the latest count hits exactly.
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(totalCount);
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
		return 6;
	}

}
