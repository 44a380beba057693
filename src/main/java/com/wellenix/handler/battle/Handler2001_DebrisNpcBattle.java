/*
 * Runs a fight against an NPC chosen by the attacker's prestige level, with a chance of winning
 * one piece of a skill debris. After checking the debris id and its prototype, handler builds the
 * battle and a StageBattleResult, attaches the result, runs the battle and sends the replay to the
 * client. It then hands that one filled result to playerData, heroData and snatchEvent in that
 * order. Rewards are applied before the snatch roll, so prestige and silver are saved whether or
 * not a piece is won.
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
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.npc.beans.DebrisNpc;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillDebrisPrototype;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.skill.beans.SkillDebris;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.battle.field.BattleFactory;
import com.wellenix.service.battle.field.DebrisNpcBattle;
import com.wellenix.service.battle.result.ResultFactory;
import com.wellenix.service.battle.result.StageBattleResult;
import com.wellenix.service.skill.SkillService;
import com.wellenix.util.MathUtil;
import com.wellenix.util.PlayerLevelupUtil;
import com.wellenix.util.PlayerPrestigeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拾残章战斗
 */
public class Handler2001_DebrisNpcBattle extends AbstractBattleHandler {

	@Override
	public void handler(User user, IRequest request) {

		// The code treats a debrisId of -1 as a missing or bad parameter and rejects it before any
		// lookup.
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

		PlayerInfo playerInfo = user.getPlayerInfo();
		// The opponent depends only on the attacker's prestige level, not on which debris is
		// requested.
		DebrisNpc debrisNpc = NpcManager.getInstance().getLevelDebrisNpc(playerInfo.getPrestigeLevel());

		DebrisNpcBattle battle = BattleFactory.createBattle(DebrisNpcBattle.class);
		StageBattleResult battleResult = ResultFactory.createResult(StageBattleResult.class);

		// The result object is attached before init and run, and the same instance is read
		// afterwards for win, prestige and silver.
		battle.setBattleResult(battleResult);
		battle.setInitParams(user, debrisNpc);
		battle.init();
		battle.run();

		// The replay goes out before any reward or snatch reply, so the client receives the battle
		// data first.
		Response2902_ArenaDebrisBattleData response = new Response2902_ArenaDebrisBattleData(battle);
		user.sendToClient(response);

		// The snatch roll below is made only when the battle was won; playerData and
		// heroData run first from the same result.
		playerData(user, playerInfo, battleResult);
		heroData(user, battleResult);
		snatchEvent(user, request, debrisPro, battleResult.isWin());
	}

	private void snatchEvent(User user, IRequest request, SkillDebrisPrototype debrisPro, boolean win) {
		// 25% 几率获得残章, and only after a won battle; a loss gets the failed reply
		if (win && MathUtil.randomInt(100) < 25) {

			// This is the same lock the player-snatch handler takes, so reading the attacker's
			// debris record and then creating or updating it does not interleave with another
			// snatch.
			synchronized (SkillService.getInstance().getPeiceLock()) {

				SkillDebris skillDebris = SkillProcessor.getInstance()
						.querySkillDebris(user.getId(), debrisPro.getSkillId());
				// With no record yet for this skill, a new one is created from the prototype;
				// otherwise the existing record gets one more of the piece at the prototype's
				// order.
				if (null == skillDebris) {

					skillDebris = SkillProcessor.getInstance().createSkillDebris(debrisPro,
							user.getId());
				} else {

					skillDebris.addPeiceByOrder(debrisPro.getOrder(), 1);
					SkillProcessor.getInstance().updateSkillDebris(skillDebris);
				}
				// The gain notice is sent while the lock is held, and the success reply follows
				// after it is released.
				user.sendToClient(new Response7011_GainSkillDebris(skillDebris, debrisPro, 1));
			}

			GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
			response.put("succeed", Snatch_Sussecc);
			response.put("tips", "抢夺成功");
			user.sendToClient(response);
		} else {

			GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
			response.put("succeed", Snatch_Failed);
			response.put("tips", "抢夺失败");
			user.sendToClient(response);
		}
	}

	/**
	 * The prestige level is read before prestige is added so LevelUp can compare the old level
	 * with the new one; the player is saved once at the end.
	 */
	private void playerData(User user, PlayerInfo playerInfo, StageBattleResult battleResult) {

		int oldLevel = playerInfo.getPrestigeLevel();
		PlayerPrestigeUtils.AddPrestige(playerInfo, battleResult.getPrestige());
		PlayerLevelupUtil.getInstance().LevelUp(user, oldLevel);
		playerInfo.plusSilver(battleResult.getSilver());
		PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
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
	 * Values written to the reply's "succeed" field: 1 for a taken piece, 0 for a failed snatch.
	 */
	static byte Snatch_Sussecc = 1;
	static byte Snatch_Failed = 0;
}
