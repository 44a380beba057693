/*
 * Grants or updates the player's kind 9 achievement when the alliance level given at construction
 * equals some tier's numeric condition. trigger scans the whole tier list from
 * AchievementProcessor without stopping early, so the order of tiers only decides which equal tier
 * wins. That tier creates a record through createAchievementInfo or overwrites the cached one,
 * which is sent to updateAchievementInfo, and flushPlayerMorale follows.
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
 * 江湖＞加入联盟
 */
public class JiaRuLianMeng implements IAchievement {

	private User user;

	private int clanLevel;  //联盟等级
	
	public JiaRuLianMeng(User _user,int _clanLevel){
		user = _user;
		clanLevel = _clanLevel;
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
			int cond_level = Integer.valueOf(achPro.getCondition());
			// A level that matches no tier leaves everything untouched. A stored record at a
			// higher level is still overwritten by a lower level that matches, because the stored
			// param is never compared.
			if(clanLevel == cond_level)
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,clanLevel,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(clanLevel);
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
		return 9;
	}

}
