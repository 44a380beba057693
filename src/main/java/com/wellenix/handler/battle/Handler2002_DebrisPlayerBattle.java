/*
 * Runs a fight against another player to take one skill debris piece that the defender holds.
 * handler checks the debris id, its prototype and the target id. It rejects a missing defender or
 * a self-attack, then builds a partial User for the defender and runs the battle. It sends the
 * replay and applies prestige and silver rewards, then saves heroes on a win. snatchEvent then
 * decides the snatch. A win gives a roll whose odds depend on the clamped prestige-level
 * difference. A successful roll moves the piece from defender to attacker under the shared debris
 * lock. Every branch but the "piece already gone" case ends with a system mail to the defender.
 */
package com.wellenix.handler.battle;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.net.response.Response2902_ArenaDebrisBattleData;
import com.wellenix.net.response.Response7011_GainSkillDebris;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.field.BattleFactory;
import com.wellenix.service.battle.field.DebrisPlayerBattle;
import com.wellenix.service.battle.result.ResultFactory;
import com.wellenix.service.battle.result.StageBattleResult;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.skill.SkillService;
import com.wellenix.service.user.UserService;
import com.wellenix.util.FindSkillDebrisUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.PlayerLevelupUtil;
import com.wellenix.util.PlayerPrestigeUtils;
import com.wellenix.util.PromtUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 拾残章战斗
 */
public class Handler2002_DebrisPlayerBattle extends AbstractBattleHandler {

	@Override
	public void handler(User user, IRequest request) {

		int debrisId = request.getIntParam("debrisId");
		if (debrisId == -1) {

			sendError(request, "参数错误！");
			return;
		}
		SkillDebrisPrototype debrisPro = PrototypeProcessor.getInstance().getSkillDebris(debrisId);
		if (null == debrisPro) {

			sendError(request, "没有这个碎片！");
			return;
		}

		// The target id is a long, and -1 is treated as missing, the same as for debrisId.
		long defendPlayerId = request.getLongParam("tarId");
		if (defendPlayerId == -1) {

			sendError(request, "参数错误！");
			return;
		}

		PlayerInfo defendPlayerInfo = PlayerProcessor.getInstance().queryPlayerInfoByPlayerId(defendPlayerId);

		if (null == defendPlayerInfo) {

			sendError(request, "玩家不存在");
			return;
		}

		// The self-attack check runs after the defender lookup, so an id with no PlayerInfo is
		// reported as a missing player, not as a self-attack.
		if (user.getId() == defendPlayerId) {

			sendError(request, "不能打自己");
			return;
		}

		// The defender is loaded as a partial User, and the freshly queried PlayerInfo is attached
		// to it. Morale is then refreshed before the battle is created from it.
		User defendUser = UserService.getInstance().getPartUserInfo(defendPlayerId);
		defendUser.setPlayerInfo(defendPlayerInfo);

		defendUser.flushPlayerMorale();

		DebrisPlayerBattle battle = BattleFactory.createBattle(DebrisPlayerBattle.class);
		StageBattleResult battleResult = ResultFactory.createResult(StageBattleResult.class);

		battle.setBattleResult(battleResult);
		battle.setInitParams(user, defendUser);
		battle.init();
		battle.run();

		Response2902_ArenaDebrisBattleData response = new Response2902_ArenaDebrisBattleData(battle);
		user.sendToClient(response);

		// playerData returns the attacker's PlayerInfo after rewards, so the level difference
		// below uses the attacker's post-battle prestige level.
		PlayerInfo playerInfo = playerData(user, battleResult);
		heroData(user, battleResult);
		snatchEvent(user, request, debrisPro, defendPlayerId, defendPlayerInfo, battleResult, playerInfo);
	}

	private void snatchEvent(User user, IRequest request, SkillDebrisPrototype debrisPro, long defendPlayerId,
			PlayerInfo defendPlayerInfo, StageBattleResult battleResult, PlayerInfo playerInfo) {
		if (battleResult.isWin()) {

			// The table maps a prestige-level difference to a success threshold out of 100.
			Map<Integer, Integer> tool = FindSkillDebrisUtil.SuccessRatesTool();
			// 等级差限制在 -3 到 3 之间
			int levelDifference = playerInfo.getPrestigeLevel() - defendPlayerInfo.getPrestigeLevel();
			// Example: attacker level 10 against defender level 15 gives -5, clamped to -3, so the
			// roll is compared with the table's value for -3.
			if (levelDifference > 3) {

				levelDifference = 3;
			} else if (levelDifference < -3) {

				levelDifference = -3;
			}

			// The snatch succeeds when the random value is below the table's threshold for the
			// clamped difference.
			if (MathUtil.randomInt(100) < tool.get(levelDifference)) {

				// The defender's record is re-read inside the lock that the NPC-snatch handler
				// also uses, so a piece taken by a concurrent snatch is seen here. The check, the
				// removal and the attacker's gain run without another snatch in between.
				synchronized (SkillService.getInstance().getPeiceLock()) {

					SkillDebris skillDebris = SkillProcessor.getInstance()
							.querySkillDebris(defendPlayerId, debrisPro.getSkillId());

					// When the defender has no record for this skill or no longer holds this
					// piece the snatch fails even though the battle was won; the return leaves
					// the lock and no mail is sent.
					if (null != skillDebris && skillDebris.checkPeiceByOrder(debrisPro.getOrder())) {

						// One of the piece at the prototype's order is removed from the defender
						// and saved before the attacker's record is touched.
						skillDebris.addPeiceByOrder(debrisPro.getOrder(), -1);
						SkillProcessor.getInstance().updateSkillDebris(skillDebris);
					} else {

						GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
						response.put("succeed", Snatch_Failed);
						response.put("tips", "抢夺失败，对方残章已被抢夺走！");
						user.sendToClient(response);
						return;
					}

					// The attacker's side works as in the NPC handler: a new record is created
					// from the prototype when none exists, otherwise one piece is added and saved.
					skillDebris = SkillProcessor.getInstance().querySkillDebris(user.getId(),
							debrisPro.getSkillId());
					if (null == skillDebris) {

						skillDebris = SkillProcessor.getInstance().createSkillDebris(debrisPro,
								user.getId());
					} else {

						skillDebris.addPeiceByOrder(debrisPro.getOrder(), 1);
						SkillProcessor.getInstance().updateSkillDebris(skillDebris);
					}
					user.sendToClient(new Response7011_GainSkillDebris(skillDebris, debrisPro, 1));
				}

				// The success reply and the "robbed" mail to the defender are sent after the lock
				// is released.
				GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
				response.put("succeed", Snatch_Sussecc);
				response.put("tips", "抢夺成功");
				user.sendToClient(response);

				MailService.getInstance().sendSysMail(defendPlayerId, "残页抢夺（被抢啦）",
						PromtUtil.replace("【$】将你击败，心狠手辣的抢走了你的【$】（技能残页名称）。", playerInfo.getNickname(),
								debrisPro.getName()));
			} else {

				// Won the battle but lost the roll: the attacker gets a failed reply, and the
				// defender is mailed that the piece was kept.
				GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
				response.put("succeed", Snatch_Failed);
				response.put("tips", "抢夺失败");
				user.sendToClient(response);

				MailService.getInstance().sendSysMail(defendPlayerId, "残页抢夺（侥幸逃脱）", PromtUtil
						.replace("【$】妄图抢夺你的【$】（技能残页名称），你虽不敌，但侥幸逃脱，保住了残页。", playerInfo.getNickname(),
								debrisPro.getName()));
			}
		} else {

			// Lost the battle: no roll is made, and the defender is mailed that the attack was
			// beaten off.
			GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
			response.put("succeed", Snatch_Failed);
			response.put("tips", "抢夺失败");
			user.sendToClient(response);

			MailService.getInstance().sendSysMail(defendPlayerId, "残页抢夺（击退对手）",
					PromtUtil.replace("【$】妄图抢夺你的【$】（技能残页名称），被你成功击败，粉碎了他的阴谋。", playerInfo.getNickname(),
							debrisPro.getName()));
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

	/**
	 * The old prestige level is captured before prestige is added so LevelUp can detect a rise.
	 * The same PlayerInfo is saved and returned for use in snatchEvent.
	 */
	private PlayerInfo playerData(User user, StageBattleResult battleResult) {

		PlayerInfo playerInfo = user.getPlayerInfo();
		int oldLevel = playerInfo.getPrestigeLevel();
		PlayerPrestigeUtils.AddPrestige(playerInfo, battleResult.getPrestige());
		PlayerLevelupUtil.getInstance().LevelUp(user, oldLevel);
		playerInfo.plusSilver(battleResult.getSilver());
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);

		return playerInfo;
	}

	/**
	 * Values written to the reply's "succeed" field: 1 for a taken piece, 0 for a failed snatch.
	 */
	static byte Snatch_Sussecc = 1;
	static byte Snatch_Failed = 0;
}
