/*
 * Applies per-level unlocks when a player's prestige level rises. LevelUp walks each level crossed
 * and for each one adds combat hero entries from a level-to-count table and creates empty skill
 * debris records from the level's prestige prototype. It also opens the arena at level 5, resets
 * the plumwine count and runs an achievement check. The instance is built at class initialisation,
 * and its constructor fills the table before getInstance can return it.
 */
package com.wellenix.util;

import com.wellenix.process.achievement.events.WeiZhenTianXia;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩家升级工具类
 */
public final class PlayerLevelupUtil {

	private static final PlayerLevelupUtil instance = new PlayerLevelupUtil();
	
	/**
	 * 私有化构造方法
	 */
	private PlayerLevelupUtil(){
		initEmbattleList();
	}
	
	public static final PlayerLevelupUtil getInstance(){
		return instance;
	}

	//前者是等级，后者是可布阵的英雄数量
	private List<int[]> embattleConditionList = new ArrayList<int[]>();


	private void initEmbattleList() {
		embattleConditionList.add(new int[]{1, 2});
		embattleConditionList.add(new int[]{2, 3});
		embattleConditionList.add(new int[]{7, 4});
		embattleConditionList.add(new int[]{11, 5});
		embattleConditionList.add(new int[]{16, 6});
		embattleConditionList.add(new int[]{21, 7});
		embattleConditionList.add(new int[]{26, 8});
	}
	

	private static final int Level_Index = 0;
	private static final int Count_Index = 1;
	
	public void LevelUp(User user, int oldLevel){
		//逐级等级增长，开放系统功能
		PlayerInfo playerInfo = user.getPlayerInfo();
		// A level that did not rise above oldLevel leaves nothing to apply.
		if(oldLevel >= playerInfo.getPrestigeLevel()){
			return;
		}
		// Handled levels run from oldLevel + 1 up to the new level but stop at 19. A rise from 3
		// to 6 handles 4, 5 and 6, while a rise to 20 handles levels only up to 19.
		int limitLevel = Math.min(playerInfo.getPrestigeLevel() + 1, 20);
		for(int currentLevel = oldLevel + 1; currentLevel < limitLevel; currentLevel++){
			excuteTriggerEmbattle(user, currentLevel);
			skillPiece(user, currentLevel);
			openFunction(currentLevel, playerInfo.getPlayerId());
			// The plumwine reset does not depend on the level, so it runs once per level crossed.
			resetPlayerNoBasicInfo(user);
			//经验玩家成就检测
			AchievementService.getInstance().checkAchievement(new WeiZhenTianXia(user));
		}
	}

	
	
	/**
	 * 技能残页掉落，为尚未拥有的残页创建空记录
	 * @param user
	 * @param currentLevel
	 */
	private void skillPiece(User user, int currentLevel) {
		// A level without a prestige prototype drops nothing.
		PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(currentLevel);
		if(prestigePro == null){
			return;
		}
		for(Integer skillIdValue : prestigePro.getSkillDebrisIds()){
			int skillId = skillIdValue;
			SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillId);
			// Skill ids that have no skill prototype are skipped.
			if(skillPro == null){
				continue;
			}
			SkillDebris skillDebris = SkillProcessor.getInstance().querySkillDebris(user.getId(),	skillId);
			// Only missing records are created, so debris the player already holds is left
			// untouched and not added twice.
			if(skillDebris == null){
				SkillProcessor.getInstance().createNullSkillDebris(skillId, user.getId());
			}
		}
	}


	/**
	 * 重置玩家基本信息以外的信息：每日获取的物品
	 * @param user
	 */
	private void resetPlayerNoBasicInfo(User user){
		// Sets the plumwine count to 0 and persists it through ActivityProcessor.
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityPlumwine activityPlumwine = playerActivity.getActivityPlumwine();
		activityPlumwine.setWineCount(0);
		ActivityProcessor.getInstance().updateActivityPlumwine(activityPlumwine);
	}



	/**
	 * 执行布阵触发器
	 * @param user
	 * @param currentLevel
	 */
	private void excuteTriggerEmbattle(User user, int currentLevel) {
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		for(int[] embattleCondition : embattleConditionList){
			int level = embattleCondition[Level_Index];
			int count = embattleCondition[Count_Index];
			// An entry is added for each table pair whose level is reached while the player holds
			// fewer combat hero entries than its count. At level 7 with 3 entries, {1,2} and {2,3}
			// fail the count test, {7,4} passes and creates an entry with count - 1 = 3, and
			// {11,5} fails the level test.
			if(playerCombatHeros.size() < count && level <= currentLevel){
				CombatHeroInfo combatHeroInfo = HeroProcessor.getInstance()
					.createCombatHeroInfo(user.getId(), -1, count - 1);
				playerCombatHeros.addCombatHeroInfo(combatHeroInfo);
			}
		}
	}

	/**
	 * 开启各种功能
	 * @param currentLevel
	 * @param playerId
	 */
	private void openFunction(int currentLevel, long playerId){
		// The user is looked up again among online users by id, not taken from LevelUp's argument.
		User user = UserService.getInstance().getOnlineUserById(playerId);
		PlayerInfo playerInfo = user.getPlayerInfo();
		// Only level 5 has an effect here.
		if(currentLevel == 5){	//竞技场开启
			// Holding the arena lock keeps the contains check, the size-based value and the add
			// together against other code that synchronizes on the same lock.
			synchronized (ArenaService.getInstance().getArenaLock()) {
				//判断竞技场上是否存在该队伍
				ArenaRanking ownArenaRanking = null;
				if(!ArenaService.getInstance().constainsArenaRanking(playerId)){
					// The third argument is size() + 1, so with 10 rankings present the new one
					// gets 11.
					ownArenaRanking = ArenaProcessor.getInstance()
						.createArenaRanking(playerId, playerInfo.getNickname(), ArenaService.getInstance().size() + 1);
					ownArenaRanking.setNickname(playerInfo.getNickname());
					ArenaService.getInstance().addArenaRanking(ownArenaRanking);
				}
				ownArenaRanking = ArenaService.getInstance().getObjRanking(playerId);
			}
		}
	}
	
}
