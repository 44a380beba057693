/*
 * Grants or re-points the player's kind 5 achievement when the count given at construction equals
 * a tier's numeric condition exactly. trigger walks the tiers from AchievementProcessor and gives
 * up at the first tier above the count. A match either creates a record and adds it to the
 * player's cached achievements, or updates the cached record through updateAchievementInfo.
 * flushPlayerMorale then runs once.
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
 * 乱世＞讨伐董卓
 */
public class TaoFaDongZhuo implements IAchievement {

	private User user;

	private int dongZhuoCount;
	

	public TaoFaDongZhuo(User _user,int _dongZhuoCount){
		user = _user;
		dongZhuoCount = _dongZhuoCount;
		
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
			// Stopping on a larger condition means an equal tier placed after a larger one is
			// never reached. With tiers 1, 10 and 5 and a count of 5, the loop stops at 10.
			if(dongZhuoCount < cond_count)
			{
				break;
			}
			if(dongZhuoCount == cond_count)
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,dongZhuoCount,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					// The param is replaced with the new count even if the stored count was
					// higher.
					achInfo.setParam(dongZhuoCount);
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
		return 5;
	}

}
