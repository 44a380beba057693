/*
 * Grants or updates a ranking achievement for the top three ranks, using kinds 15, 16 and 17.
 * trigger reads that kind's tiers and takes the first one whose single numeric condition equals
 * the rank. It creates or overwrites the player's cached record, stamped with the supplied getTime
 * instead of the clock, and then calls flushPlayerMorale.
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
 * 江湖 > 讨伐董卓排名
 */
public class TaoFaDongZhuoRank implements IAchievement {

	private User user;

	private int rank;  //讨伐董卓排名
	
	private long getTime; //达到该排名的时间
	
	
	public TaoFaDongZhuoRank(User _user,int _rank,long _getTime){
		user = _user;
		rank = _rank;
		getTime = _getTime;
	}
	
	@Override
	public void trigger() {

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
			// Tiers whose condition differs from the rank are skipped, not treated as a stop, so
			// the tier order has no effect except when several tiers share a condition.
			if(rank != cond_count){
				continue;
			}	
			{
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,rank,getTime);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(rank);
					// The record's time comes from the constructor argument, so it reflects when
					// the caller says the rank was reached, not when trigger runs.
					achInfo.setUpdateTime(getTime);
					AchievementProcessor.getInstance().updateAchievementInfo(achInfo);
				}
				user.flushPlayerMorale();
				break;
			}
		}
	}	
	

	@Override
	public int getKindId() {
		if(rank==1){
			return 15;
		}else if(rank==2){
			return 16;
		}else if(rank==3){
			return 17;
		}
		
		// Rank 4 and above, 0 and negatives all give -1. That value is then used both for the tier
		// lookup and for the record key.
		return -1;
	}

}
