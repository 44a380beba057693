/*
 * Runs one chapter stage battle for a user and applies everything that follows from it. handler
 * rejects the request unless the stage exists, the player's JunLing covers its cost, a
 * StageProgress exists for it and its challenge count is below the stage maximum. It then runs a
 * StageBattle, sends the battle data, and applies drops, the plumwine activity, player, hero and
 * stage updates, and win-only events. Several steps read state that later steps change, so the
 * order in handler matters.
 */
package com.wellenix.handler.battle;

import com.wellenix.coder.IRequest;
import com.wellenix.net.response.Response2900_BattleData;
import com.wellenix.net.response.Response9010_FullStar;
import com.wellenix.net.response.Response9011_FullThreeStar;
import com.wellenix.process.achievement.events.ZhengZhanSiFang;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.chapter.beans.Chapter;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.PlayerSkipmatchRecord;
import com.wellenix.process.chapter.beans.RootChapter;
import com.wellenix.process.chapter.beans.SkipmatchRecord;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.chapter.beans.StagePrototype;
import com.wellenix.process.drop.beans.DropPrototype;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.EmigratedEvent;
import com.wellenix.service.battle.field.BattleFactory;
import com.wellenix.service.battle.field.StageBattle;
import com.wellenix.service.battle.result.ResultFactory;
import com.wellenix.service.battle.result.StageBattleResult;
import com.wellenix.service.drop.DropService;
import com.wellenix.service.item.ItemService;
import com.wellenix.util.PlayerLevelupUtil;
import com.wellenix.util.PlayerPrestigeUtils;

import java.util.ArrayList;
import java.util.List;

import logger.StageLogger;

public class Handler2000_ChapterBattle extends AbstractBattleHandler {

	@Override
	public void handler(User user, IRequest request) {
		int stageId = request.getIntParam("counterpartId");
		StagePrototype stagePro = ChapterProcessor.getInstance().getStagePrototype(stageId);
		if (stagePro == null) {
			sendError(request, "没有这个场景");
			return;
		}
		//判断是否支付得起.判断次数够不够
		PlayerInfo playerInfo = user.getPlayerInfo();
		if (playerInfo.getJunLing() < stagePro.getCosume()) {
			sendError(request, "军令不足");
			return;
		}
		ChapterProgress chapterProgress = user.getChapterProgress();
		StageProgress stageProgress = chapterProgress.getStageProgress(stageId);
		// A StageProgress exists only once the stage is unlocked; openNewStage creates the next
		// one after a win.
		if (stageProgress == null) {
			sendError(request, "上一个关卡未通过");
			return;
		}
		// ChallengeCount rises only on wins (see stageData), so losses do not use up the stage
		// maximum.
		if (stageProgress.getChallengeCount() >= stagePro.getMaxCount()) {
			sendError(request, "达到了最大挑战次数");
			return;
		}
		//创建战斗类
		StageBattle battle = BattleFactory.createBattle(StageBattle.class);
		StageBattleResult battleResult = ResultFactory.createResult(StageBattleResult.class);
		// The result object is attached before init and run, and every step below reads it
		// afterwards.
		battle.setBattleResult(battleResult);
		battle.setInitParams(user, stagePro);
		battle.init();
		battle.run();
		//发送消息
		user.sendToClient(new Response2900_BattleData(battle));
		//触发掉落 并发送消息
		this.triggerDrop(user, stageProgress, stagePro, battleResult.isWin());
		//版酒活动
		this.triggerPlumwine(user);
		
		//更新玩家属性
		playerData(user, stagePro, playerInfo,battleResult);
		//更新英雄数据
		heroData(user, battleResult);
		//更新关卡数据
		stageData(user, stageProgress, battleResult);
		//触发开启关卡、成就等事件。更新据点数据
		triggerStageEvent(user, stagePro, battleResult);
		
	}

	private void triggerStageEvent(User user, StagePrototype stagePro, StageBattleResult battleResult) {
		// Unlocking and chapter rewards happen only on a win; a loss leaves both untouched.
		if (battleResult.isWin()) {
			//开启新关卡
			openNewStage(user, stagePro);
			//通关某一章节触发的事件
			passChapterEvent(user, stagePro);
			//通关给予的各种章节奖励
			passChapterReward(user, stagePro);
		}
	}

	private void passChapterEvent(User user, StagePrototype stagePro) {
		RootChapter rootChapter = ChapterProcessor.getInstance().getRoot();
		Chapter chapter = rootChapter.getChapter(stagePro.getPid());
		ChapterProgress chapterProgress = user.getChapterProgress();
		// Only a chapter that passes isFullNotNullStarBeReward fires the achievement check and the
		// announcement naming the stage's NPC and the stage.
		if (!chapterProgress.isFullNotNullStarBeReward(user, chapter)) {
			return;
		}

		AchievementService.getInstance().checkAchievement(new ZhengZhanSiFang(user, chapter.getId()));
		Announcements.getInstance().normalAnnouncement(new EmigratedEvent(user.getPlayerInfo(), NpcManager.getInstance().getStageNpc(stagePro.getNpcId()).getNpcName(), stagePro.getName()));
	}

	/**
	 * The full-star and three-star rewards are checked separately, so one win can grant both, and
	 * both records share the timestamp taken at the start. A null record from ChapterProcessor is
	 * only logged, and the client gets no reward message for it.
	 */
	private void passChapterReward(User user, StagePrototype stagePro) {
		long time = System.currentTimeMillis();
		RootChapter rootChapter = ChapterProcessor.getInstance().getRoot();
		Chapter chapter = rootChapter.getChapter(stagePro.getPid());
		PlayerSkipmatchRecord playerSkipmatchRecord = user.getPlayerSkipmatchRecord();
		ChapterProgress chapterProgress = user.getChapterProgress();
		
		if (chapterProgress.isFullNotNullStarBeReward(user, chapter)) {
			SkipmatchRecord smRecord = ChapterProcessor.getInstance().addFullStarBeReward(user.getId(), chapter.getId(), time);
			if (smRecord == null) {
				StageLogger.warn("通关章节奖励出错 | 玩家ID【" + user.getId() + "】| 关卡ID【" + chapter.getId() + "】 | 时间 " + time);
			} else {
				playerSkipmatchRecord.addSkipmatchRecord(smRecord);
				user.sendToClient(new Response9010_FullStar(chapter.getId(), "全章节通关奖励", smRecord.getId()));
			}
		}
		if (chapterProgress.isFullThreeStarBeReward(user, chapter)) {
			SkipmatchRecord smRecord = ChapterProcessor.getInstance().addFullThreeStarBeReward(user.getId(), chapter.getId(), time);
			if (smRecord == null) {
				StageLogger.warn("三星通关章节奖励出错 | 玩家ID【" + user.getId() + "】| 关卡ID【" + chapter.getId() + "】 | 时间 " + time);
			} else {
				playerSkipmatchRecord.addSkipmatchRecord(smRecord);
				user.sendToClient(new Response9011_FullThreeStar(chapter.getId(), "全章节3星通关奖励", smRecord.getId()));
			}
		}
	}

	private void openNewStage(User user, StagePrototype stagePro) {
		// -1 marks a stage with no successor, so nothing is unlocked.
		if (stagePro.getNextId() == -1) {
			return;
		}
		//开启新的关卡
		ChapterProgress chapterProgress = user.getChapterProgress();
		StageProgress nextStageProgress = chapterProgress.getStageProgress(stagePro.getNextId());
		// Progress is created only the first time; replaying a stage whose successor is already
		// unlocked leaves that successor alone. The new row is stored, then reloaded and cached,
		// so the cached copy comes from the database.
		if (nextStageProgress == null) {
			ChapterProcessor.getInstance().createStageProgress(user.getId(), stagePro.getNextId(), 0, 0);
			nextStageProgress = ChapterProcessor.getInstance().loadStageProgress(user.getId(), stagePro.getNextId());
			chapterProgress.putStageProgress(nextStageProgress.getStageId(), nextStageProgress);
			user.UpdateStageProcess(nextStageProgress.getStageId());
		}
	}

	private void stageData(User user, StageProgress stageProgress, StageBattleResult battleResult) {
		// Stars and the total challenge count change on every battle; the fixed-drop flag,
		// challenge count and victory count change only on a win. Example: a loss at challenge
		// count 2 leaves it at 2 while the total goes up by one.
		stageProgress.updateStarCount(battleResult.getStarLv());
		stageProgress.addTotalChallengeCount(1);
		if (battleResult.isWin()) {
			stageProgress.setFixDropReward((byte) 1);
			stageProgress.addChallengeCount(1);
			stageProgress.addTotalVictoryCount(1);
		}
		ChapterProcessor.getInstance().updateStageProgress(stageProgress);
		user.UpdateStageProcess(stageProgress.getStageId());
	}

	private void heroData(User user, StageBattleResult battleResult) {
		// Heroes are saved only on a win; combat slots without a HeroInfo are skipped, and the
		// rest are saved in one batch.
		if (battleResult.isWin()) {
			List<HeroInfo> heros = new ArrayList<>();
			PlayerCombatHeros combatHeros = user.getPlayerCombatHeros();
			for (CombatHeroInfo combatHero : combatHeros.getCombatHeros()) {
				HeroInfo heroInfo = combatHero.getHeroInfo();
				if (heroInfo != null) {
					heros.add(heroInfo);
					user.UpdateHero(heroInfo.getPkid());
				}
			}
			HeroProcessor.getInstance().batchUpdateHeroInfo(heros);
		}
	}

	private void playerData(User user, StagePrototype stagePro, PlayerInfo playerInfo, StageBattleResult battleResult) {
		playerInfo.reduceJunLing(stagePro.getCosume());
		// Read before AddPrestige so LevelUp gets the level from before this battle's prestige
		// gain.
		int oldLevel = playerInfo.getPrestigeLevel();
		PlayerPrestigeUtils.AddPrestige(playerInfo, battleResult.getPrestige());
		PlayerLevelupUtil.getInstance().LevelUp(user, oldLevel);//升级
		playerInfo.plusSilver(battleResult.getSilver());
		// This single update stores all changes made to playerInfo above, including the JunLing
		// cost.
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
	}
	
	private void triggerPlumwine(User user) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		PrestigePrototype presitigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(playerInfo.getPrestigeLevel());
		// With no prestige prototype for the level, no plumwine is given.
		if (presitigePro != null) {
            PlayerActivity playerActivity = user.getPlayerActivity();
            ActivityPlumwine activityPlumwine = playerActivity.getActivityPlumwine();
            // 领取点酒的数量小于对应爵位可领取的数量
            if (presitigePro.getWineRewardCount() > activityPlumwine.getWineCount()) {
                activityPlumwine.setWineCount(activityPlumwine.getWineCount() + 1);
                activityPlumwine.addPlumwine(System.currentTimeMillis(), playerInfo.getPrestigeLevel());
                ActivityProcessor.getInstance().updateActivityPlumwine(activityPlumwine);
            }
        }
	}

	/**
	 * Tries sources in order until one yields a drop. On a win it tries the fixed stage drop while
	 * the flag is 0, then the normal stage drop. After that, on wins and losses alike, it tries
	 * the activity drop and finally the prestige-level drop. At most one item is created, and only
	 * if its ItemPrototype exists.
	 */
	private void triggerDrop(User user, StageProgress stageProgress, StagePrototype stagePro, boolean isWin) {
		DropPrototype dropPro = null;
		if (isWin) {
			if (stageProgress.getFixDropReward() == 0) {
				// The flag is set before the drop is rolled, so the fixed drop is tried once per
				// stage even when it returns null; stageData later persists the flag.
				stageProgress.setFixDropReward((byte) 1);
				dropPro = DropService.getInstance().stageFixDrop(stagePro);
				printDrop("【" + user.getUsername() + "】触发关卡固定掉落。获取掉落物品" + (dropPro == null ? "失败" : "成功"));
			}
			if (dropPro == null) {
				dropPro = DropService.getInstance().stageDrop(stagePro);
				printDrop("【" + user.getUsername() + "】触发关卡掉落。获取掉落物品" + (dropPro == null ? "失败" : "成功"));
			}
		}
		if (dropPro == null) {
			dropPro = DropService.getInstance().activityDrop();
			printDrop("【" + user.getUsername() + "】触发活动掉落。获取掉落物品" + (dropPro == null ? "失败" : "成功"));
		}
		if (dropPro == null) {
			PlayerInfo playerInfo = user.getPlayerInfo();
			PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(playerInfo.getPrestigeLevel());
			dropPro = DropService.getInstance().levelDrop(prestigePro);
			printDrop("【" + user.getUsername() + "】触发活动掉落。获取掉落物品" + (dropPro == null ? "失败" : "成功"));
		}
		if (dropPro == null) {
			printDrop("【" + user.getUsername() + "】触发掉落。获取物品" + (dropPro == null ? "失败" : "成功"));
		} else {
			ItemPrototype itemPro = ItemProcessor.getInstance().getItem(dropPro.getItemId());
			if (itemPro != null) {
				ItemService.getInstance().createItem(user, itemPro.getItemId(), dropPro.getCount());
			}
		}
	}

	private static final void printDrop(String message) {
	}
}
