/*
 * Records or raises the player's kind 3 achievement when the VIP level passed in at construction
 * exactly equals a tier's numeric condition. trigger reads the kind's tier list from the
 * AchievementProcessor singleton and looks up the player's cached record for that kind. If there
 * is no record, it creates and adds one. If there is, it rewrites it. Either way it then calls
 * flushPlayerMorale. An existing record is rewritten only when its stored param is below the new
 * VIP level, so the recorded level never drops.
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
 * 乱世＞地位显赫
 */
public class DiWeiXianHe implements IAchievement {

	private User user;

	private int vipLevel;
	

	public DiWeiXianHe(User _user,int _vipLevel){
		user = _user;
		vipLevel = _vipLevel;
		
	}
	
	@Override
	public void trigger() {
		// One timestamp is read up front so that a created or updated record carries the time of
		// this call.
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
		{//如果玩家没有初始化这个成就,则创建
			for(int index = 0;index < achievementList.size();index++)
			{
				AchievementPrototype achPro = achievementList.get(index);
				// The condition must parse as an int, or Integer.valueOf throws
				// NumberFormatException. With tiers 1, 3 and 5 and a vipLevel of 4, tiers 1 and 3
				// are passed over and tier 5 returns, so nothing is recorded.
				int cond_vipLevel = Integer.valueOf(achPro.getCondition());
				if(vipLevel < cond_vipLevel)
				{
					return;
				}
				if(vipLevel == cond_vipLevel)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,vipLevel,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
					user.flushPlayerMorale();
					return;
				}
				
			}
		}
		else
		{//更新新成就,如果当前取到的成就比玩家已取到的成就有更大的提升
			// With a stored param of 5, a vipLevel of 5 or lower skips the whole update block and
			// leaves the record as it is.
			if(achInfo.getParam()<vipLevel){
				for(int index = 0;index < achievementList.size();index++){
					AchievementPrototype achPro = achievementList.get(index);
					int cond_vipLevel = Integer.valueOf(achPro.getCondition());
					if(vipLevel < cond_vipLevel){
						return;
					}
					if(vipLevel==cond_vipLevel){
						achInfo.setAchId(achPro.getAchId());
						achInfo.setParam(vipLevel);
						achInfo.setUpdateTime(currentTimemillis);
						AchievementProcessor.getInstance().updateAchievementInfo(achInfo);
						user.flushPlayerMorale();
						return;
					}
				}
			}
			
			
		}
		
	}	
	

	@Override
	public int getKindId() {
		return 3;
	}

}
