/*
 * Grants or re-points the player's kind 7 achievement when the compose count given at construction
 * lands exactly on a tier's numeric condition. trigger reads the tiers from AchievementProcessor
 * and stops at the first tier above the count. On an exact match it creates and caches a record,
 * or overwrites achId, param and time on the cached record and passes it to updateAchievementInfo.
 * Either way it calls flushPlayerMorale.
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
 * 乱世＞苦练技艺
 */
public class KuLianJiYi implements IAchievement {

	private User user;

	private int composeCount;
	

	public KuLianJiYi(User _user,int _composeCount){
		user = _user;
		composeCount = _composeCount;
		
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
			int cond_count = Integer.valueOf(achPro.getCondition());
			// A count between tiers records nothing. With tiers 5 and 20 and a count of 12, tier 5
			// is skipped and tier 20 breaks the loop.
			if(composeCount < cond_count)
			{
				break;
			}
			if(composeCount == cond_count)
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,composeCount,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					// The cached object is changed in place before updateAchievementInfo is
					// called, so both end up holding the new tier.
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(composeCount);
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
		return 7;
	}

}
