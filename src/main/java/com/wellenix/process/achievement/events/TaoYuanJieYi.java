/*
 * Grants or re-points the player's kind 8 achievement when the buddy number given at construction
 * exactly equals a tier's numeric condition. trigger walks the tiers from AchievementProcessor and
 * stops at the first tier above buddyNum. On a match it creates a record, or overwrites achId,
 * param and time on the cached one and sends it to updateAchievementInfo. It always ends with
 * flushPlayerMorale after a match.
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
 * 乱世＞桃园结义
 */
public class TaoYuanJieYi implements IAchievement {

	private User user;

	private int buddyNum;
	

	public TaoYuanJieYi(User _user,int _buddyNum){
		user = _user;
		buddyNum = _buddyNum;
		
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
			int cond_buddyNum = Integer.valueOf(achPro.getCondition());
			// With tiers 1, 3 and 5 and a buddyNum of 4, tiers 1 and 3 are passed, tier 5 ends the
			// loop, and no record changes.
			if(buddyNum < cond_buddyNum)
			{
				break;
			}
			if(buddyNum == cond_buddyNum)
			{
				
				// The cached achievements are only fetched once a tier matches, so a buddyNum that
				// hits no tier never touches them.
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,buddyNum,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(buddyNum);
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
		return 8;
	}

}
