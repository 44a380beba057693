/*
 * Grants or updates a ranking achievement whose kind is picked from the rank. trigger reads that
 * kind's tiers, each with a "min,max" condition. The first tier whose inclusive range holds the
 * rank either creates the player's record or overwrites it. The record is stamped with the
 * supplied getTime instead of the current clock, and flushPlayerMorale is called afterwards.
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
 * 江湖 > 过关斩将排名 
 */
public class GuoGuanZhanJiangRank implements IAchievement {

	private User user;

	private int rank;  //过关斩将排名
	
	private long getTime; //达到该排名的时间
	
	
	public GuoGuanZhanJiangRank(User _user,int _rank,long _getTime){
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
			// Each condition must hold two comma-separated ints. Without a comma, reading
			// rankScope[1] throws ArrayIndexOutOfBoundsException. A condition of 4,10 accepts rank
			// 7 and rejects rank 11.
			String[] rankScope =  achPro.getCondition().split(",");
			int minRank = Integer.valueOf(rankScope[0]);
			int maxRank = Integer.valueOf(rankScope[1]);
			if(minRank > rank || rank> maxRank)
			{
				continue;
			}
			{
				PlayerAchievements playerAchievements = user.getCacherPlayerAchievements();
				AchievementInfo achInfo = playerAchievements.getAchievementInfo(getKindId());
				if(achInfo == null)
				{
					// getTime, not the current time, becomes the record's time, so the stored time
					// is whenever the caller says the rank was reached.
					achInfo = AchievementProcessor.getInstance().createAchievementInfo(user.getId(), achPro,rank,getTime);
					playerAchievements.addAchievementInfo(achInfo);
				}
				else
				{
					achInfo.setAchId(achPro.getAchId());
					achInfo.setParam(rank);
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
		// Ranks 1, 2 and 3 each get their own kind (10, 11, 12). Ranks 4 to 10 share kind 13, and
		// ranks 11 to 20 share kind 14.
		if(rank==1){
			return 10;
		}else if(rank==2){
			return 11;
		}else if(rank==3){
			return 12;
		}else if(4<=rank && rank<=10){
			return 13;
		}else if(11<=rank && rank<=20){
			return 14;
		}
		
		// Any rank outside 1 to 20, including 0 and negatives, yields -1. That value is passed on
		// unchanged to getAchievementList and to the record lookup.
		return -1;
	}

}
