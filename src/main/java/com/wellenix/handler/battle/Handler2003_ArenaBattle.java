/*
 * Runs an arena challenge against a ranked target, which may be an NPC or a player, and swaps
 * places when the attacker wins. handler requires a remaining challenge, a valid target other than
 * the attacker, and ranking entries for both sides. It records both ranks before the battle and
 * picks an NPC or player battle from the defender's ranking entry. Then it sends the replay,
 * deducts one challenge, applies rewards and saves heroes on a win. challengeEvent re-reads both
 * rankings under the arena lock. It swaps them only if neither rank moved during the battle and
 * the ranking service allows it, then saves both entries and mails the defender.
 */
package com.wellenix.handler.battle;

import com.wellenix.coder.IRequest;
import com.wellenix.net.response.Response10002_ArenaChallengeResult;
import com.wellenix.net.response.Response2902_ArenaDebrisBattleData;
import com.wellenix.process.achievement.events.YongGuanSanJun;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.npc.beans.ArenaNpc;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.achievement.AchievementService;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.service.battle.field.AbstractBattle;
import com.wellenix.service.battle.field.ArenaNpcBattle;
import com.wellenix.service.battle.field.ArenaPlayerBattle;
import com.wellenix.service.battle.field.BattleFactory;
import com.wellenix.service.battle.result.ResultFactory;
import com.wellenix.service.battle.result.StageBattleResult;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.user.UserService;
import com.wellenix.util.PlayerLevelupUtil;
import com.wellenix.util.PlayerPrestigeUtils;
import com.wellenix.util.PromtUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 擂台挑战战斗
 */
public class Handler2003_ArenaBattle extends AbstractBattleHandler {

	@Override
	public void handler(User user, IRequest request) {

		PlayerInfo playerInfo = user.getPlayerInfo();
		// At least one challenge must remain; playerData deducts it after the battle, whether the
		// battle is won or lost.
		if (playerInfo.getArenaChallengeCount() < 1) {

			sendError(request, "次数不够");
			return;
		}

		long defendPlayerId = request.getLongParam("targetId");
		if (defendPlayerId == -1) {

			sendError(request, "参数错误！");
			return;
		}

		if (user.getId() == defendPlayerId) {

			sendError(request, "不能打自己！" + defendPlayerId);
			return;
		}

		// The attacker must already be on the arena ranking; the loaded entry is later passed to
		// challengeEvent, which re-reads it on a win.
		ArenaRanking attackRanking = ArenaService.getInstance().getObjRanking(user.getId());
		if (null == attackRanking) {

			sendError(request, "自己没有进入排行榜！" + defendPlayerId);
			return;
		}
		ArenaRanking defenseRanking = ArenaService.getInstance().getObjRanking(defendPlayerId);

		if (null == defenseRanking) {

			sendError(request, "目标不存在！" + defendPlayerId);
			return;
		}

		// 挑战前双方名次
		int ownRanking = attackRanking.getRanking();
		int tarRanking = defenseRanking.getRanking();

		AbstractBattle battle = null;
		StageBattleResult battleResult = ResultFactory.createResult(StageBattleResult.class);
		// The defender's ranking entry decides the battle type, and for an NPC the same target id
		// is used to look up the arena NPC.
		if (defenseRanking.isNpc()) {

			ArenaNpc arenaNpc = NpcManager.getInstance().getArenaNpc(defendPlayerId);
			if (null == arenaNpc) {

				sendError(request, "目标不存在！" + defendPlayerId);
				return;
			}

			// battle is typed as AbstractBattle, so each branch casts it to call its own
			// setInitParams; both branches attach the result before init.
			battle = BattleFactory.createBattle(ArenaNpcBattle.class);
			battle.setBattleResult(battleResult);
			((ArenaNpcBattle) battle).setInitParams(user, arenaNpc);
		} else {

			PlayerInfo defendPlayerInfo = PlayerProcessor.getInstance().queryPlayerInfoByPlayerId(defendPlayerId);

			if (null == defendPlayerInfo) {

				sendError(request, "玩家不存在！" + defendPlayerId);
				return;
			}

			User defendUser = UserService.getInstance().getPartUserInfo(defendPlayerId);
			defendUser.setPlayerInfo(defendPlayerInfo);

			// The defender's morale is refreshed on the partial User before it is handed to the
			// battle.
			defendUser.flushPlayerMorale();

			battle = BattleFactory.createBattle(ArenaPlayerBattle.class);
			battle.setBattleResult(battleResult);
			((ArenaPlayerBattle) battle).setInitParams(user, defendUser);
		}
		battle.init();
		battle.run();

		Response2902_ArenaDebrisBattleData response = new Response2902_ArenaDebrisBattleData(battle);
		user.sendToClient(response);

		playerData(user, playerInfo, battleResult);
		heroData(user, battleResult);
		// The attacker's ranking entry and both pre-battle ranks are passed so challengeEvent can
		// check whether either side moved.
		challengeEvent(user, playerInfo, defendPlayerId, attackRanking, ownRanking, tarRanking, battleResult);
	}

	private void challengeEvent(User user, PlayerInfo playerInfo, long defendPlayerId, ArenaRanking attackRanking,
			int ownRanking, int tarRanking, StageBattleResult battleResult) {

		if (battleResult.isWin()) {

			// The arena lock serializes the re-read, compare, swap and save steps against other
			// challenges that change rankings.
			synchronized (ArenaService.getInstance().getArenaLock()) {

				// 挑战结束后服务器名次
				attackRanking = ArenaService.getInstance().getObjRanking(user.getId());
				// Example: the attacker was 12th when the battle started; if another challenge
				// moved it to 13th meanwhile, this win makes no swap.
				if (ownRanking != attackRanking.getRanking()) {

					user.sendToClient(new Response10002_ArenaChallengeResult(attackRanking, false, "挑战失败，自己排名发生变化"));
					return;
				}

				// 挑战结束后服务器名次
				ArenaRanking defenseRanking = ArenaService.getInstance().getObjRanking(defendPlayerId);
				// The defender's rank must also be unchanged; otherwise the attacker is told the
				// target's rank moved.
				if (tarRanking == defenseRanking.getRanking()) {

					if (ArenaService.getInstance().canSwap(attackRanking, defenseRanking)) {

						// After the swap, both entries are saved, so the defender's mail below
						// already shows its new, lower rank.
						ArenaService.getInstance().swapRanking(attackRanking, defenseRanking);

						ArenaProcessor.getInstance().updateArenaRanking(attackRanking);
						ArenaProcessor.getInstance().updateArenaRanking(defenseRanking);

						MailService.getInstance().sendSysMail(defendPlayerId, "擂台挑战（失败）",
								PromtUtil.replace("【$】在擂台中将你斩落马下，你的排名滑落至【$】。", playerInfo.getNickname(),
										String.valueOf(defenseRanking.getRanking())));

						// The achievement check receives the attacker's rank after the swap.
						AchievementService.getInstance().checkAchievement(new YongGuanSanJun(user, attackRanking.getRanking()));
						user.sendToClient(new Response10002_ArenaChallengeResult(attackRanking, true, "挑战成功!"));
					}
				} else {

					user.sendToClient(new Response10002_ArenaChallengeResult(attackRanking, false, "挑战失败，对方排名发生变化"));
				}
			}

		} else {

			// On a loss, the reply carries the attacker's ranking entry as loaded before the
			// battle, and the defender is mailed a win notice.
			user.sendToClient(new Response10002_ArenaChallengeResult(attackRanking, false, "挑战失败！"));

			MailService.getInstance().sendSysMail(defendPlayerId, "擂台挑战（获胜）",
					PromtUtil.replace("【$】在擂台中企图挑战你的位置，被你一顿胖揍，没有得逞。", playerInfo.getNickname()));
		}
	}

	private void heroData(User user, StageBattleResult battleResult) {

		// Heroes are saved only after a win, and combat slots without a HeroInfo are skipped.
		if (battleResult.isWin()) {

			List<HeroInfo> heros = new ArrayList<>();

			PlayerCombatHeros combatHeros = user.getPlayerCombatHeros();
			for (CombatHeroInfo combatHero : combatHeros.getCombatHeros()) {

				HeroInfo heroInfo = combatHero.getHeroInfo();
				if (null != heroInfo) {

					heros.add(heroInfo);
				}
			}
			HeroProcessor.getInstance().batchUpdateHeroInfo(heros);
		}
	}

	private void playerData(User user, PlayerInfo playerInfo, StageBattleResult battleResult) {

		// One challenge is deducted before rewards and saved together with them in the single
		// update at the end.
		playerInfo.reduceArenaChallengeCount(1);
		int oldLevel = playerInfo.getPrestigeLevel();
		PlayerPrestigeUtils.AddPrestige(playerInfo, battleResult.getPrestige());
		PlayerLevelupUtil.getInstance().LevelUp(user, oldLevel);
		playerInfo.plusSilver(battleResult.getSilver());
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
	}
}
