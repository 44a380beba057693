/*
 * Singleton that checks an achievement by calling its trigger method and keeps no state of its
 * own.
 */
package com.wellenix.service.achievement;

import com.wellenix.process.achievement.beans.IAchievement;

public class AchievementService {

	private static final AchievementService instance = new AchievementService();
	
	private AchievementService(){}
	
	public final static AchievementService getInstance(){
		return instance;
	}
	public void checkAchievement(IAchievement achievement){
		achievement.trigger();
	}
}
