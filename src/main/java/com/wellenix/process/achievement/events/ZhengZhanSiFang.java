/*
 * Grants or updates the player's kind 2 achievement when the chapter id given at construction
 * equals a tier's numeric condition. trigger scans every tier from AchievementProcessor with no
 * early stop. The first equal tier creates a record through createAchievementInfo, or overwrites
 * the cached record and passes it to updateAchievementInfo, and flushPlayerMorale follows.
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
 * 乱世＞征战四方
 */
public class ZhengZhanSiFang implements IAchievement {

	private User user;

	private int chapterId;  //章节id
	
	public ZhengZhanSiFang(User _user,int _chapterId) {
		user = _user;
		chapterId = _chapterId;
		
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
			int cond_chapterId = Integer.valueOf(achPro.getCondition());
			// A chapter id that matches no tier changes nothing. Since the stored param is never
			// compared, reaching a chapter with a smaller id that has a tier re-points the record
			// to that tier.
			if(chapterId == cond_chapterId )
			{
				
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,chapterId,currentTimemillis);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					// param holds the chapter id of the tier just matched, not a count.
					achInfo.setParam(chapterId);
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
		return 2;
	}

}
