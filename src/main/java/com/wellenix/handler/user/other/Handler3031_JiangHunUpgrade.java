/*
 * Raises a player's jiang hun level. Mode 0 parses JSON lists of heroes and hero souls, trims them
 * to what the player owns and has not put in combat, and turns them into experience; it then
 * levels up and saves, and only after that deletes those heroes and subtracts those souls. Mode 1
 * charges 20 gold for a flat 200 experience and saves jiang hun before the player info.
 */
package com.wellenix.handler.user.other;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.jianghun.JiangHunProcessor;
import com.wellenix.process.jianghun.beans.JiangHunPrototype;
import com.wellenix.process.jianghun.beans.PlayerJiangHun;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.hero.HeroService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** <p>将魂升级</p>
 * @Description com.wellenix.handler.user.other.Handler3031_JiangHunUpgrade.java
 */
public class Handler3031_JiangHunUpgrade extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		byte mode = request.getByteParam("mode");
		if (mode != 0 && mode != 1) {
			sendError(request, "参数错误！模式参数错误！");
			return;
		}
		PlayerJiangHun pj = user.getCacherPlayerJiangHun();
		if (pj == null) {
			sendError(request, "未开启将魂系统。");
			return;
		}
		if (pj.getLevel() >= 100) {
			sendError(request, "已经达到强化上限！");
			return;
		}
		if (mode == 0) {
			// Both lists start empty, are filled in place by checkMode0Params and are then trimmed
			// in place by the two ownership checks, so only entries that passed every filter reach
			// computTransformExp and the consume step.
			List<Entry> heroEntryList = new ArrayList<>(), heroSoulEntryList = new ArrayList<>();
			if (!checkMode0Params(request, heroEntryList, heroSoulEntryList)) {
				sendError(request, "参数错误！");
				return;
			}
			PlayerCombatHeros pch = user.getPlayerCombatHeros();
			PlayerHeros ph = user.getPlayerHeros();
			if (!checkPlayerHeros(pch, ph, heroEntryList)) {
				sendError(request, "参数错误！传入武将数量不足，或者武将被上阵。");
				return;
			}
			PlayerHeroSouls phs = user.getPlayerHeroSouls();
			if (!checkPlayerHeroSouls(phs, heroSoulEntryList)) {
				sendError(request, "参数错误！传入武将令数量不足。");
				return;
			}
			// Experience is computed from the filtered lists before anything is consumed, and the
			// same lists drive the deletion afterwards, so the player gives up exactly what was
			// counted.
			int transformExp = computTransformExp(heroEntryList, heroSoulEntryList);
			levelup(pj, transformExp);
			JiangHunProcessor.getInstance().updatePlayerJiangHun(pj);
			cosumeHeroAndHeroSoul(user, heroEntryList, heroSoulEntryList);
		} else {
			PlayerInfo pi = user.getPlayerInfo();
			if (pi.getGold() < 20) {
				sendError(request, "元宝不够！"); return;
			}
			levelup(pj, 200);
			JiangHunProcessor.getInstance().updatePlayerJiangHun(pj);
			pi.reduceGold(20);
			PlayerProcessor.getInstance().update_PlayerInfo(pi);
		}
	}
	
	/**
	 * Each hero entry deletes that hero by id whatever its count. Each soul entry lowers that soul
	 * by its count, which checkPlayerHeroSouls has already clamped to the amount owned.
	 */
	private void cosumeHeroAndHeroSoul(User user, List<Entry> heroEntryList, List<Entry> heroSoulEntryList) {
		for (Entry entry : heroEntryList) {
			HeroService.getInstance().deleteHero(user, entry.getHeroId());
		}
		for (Entry entry : heroSoulEntryList) {
			HeroService.getInstance().changeHeroSoul(user, entry.getHeroId(), - entry.getCount());
		}
	}

	/**
	 * Experience accumulates and is never subtracted on level up, so each level's needExp is
	 * compared against the running total. Example: at level 3 with exp 40, a gain of 20 gives 60;
	 * if level 3 needs 50 and level 4 needs 80, the loop moves to level 4 and stops there.
	 */
	private void levelup(PlayerJiangHun pj, int transformExp) {
		pj.setExp(pj.getExp() + transformExp);
		JiangHunPrototype jianghunPro = JiangHunProcessor.getInstance().getJiangHunPrototype(pj.getLevel());
		while (pj.getLevel() < 100 && jianghunPro.getNeedExp() <= pj.getExp()) {
			pj.setLevel(pj.getLevel() + 1);
			jianghunPro = JiangHunProcessor.getInstance().getJiangHunPrototype(pj.getLevel());
			if (pj.getExp() >= jianghunPro.getNeedExp()) {
				continue;
			} 
			if (pj.getLevel() >= 100) {
				break;
			}
		}
	}

	/**
	 * Each hero adds a fixed amount by color (1, 9, 27, 72, 72 for colors 1 to 5), whatever its
	 * count. Each soul entry adds a per-color weight times its count, where color 5 weighs 4 like
	 * color 4, and other colors add nothing. Example: one color-3 hero plus 5 color-2 souls give
	 * 27 + 10 = 37.
	 */
	private int computTransformExp(List<Entry> heroEntryList, List<Entry> heroSoulEntryList) {
		int transformValue = 0;
		for (Entry entry : heroEntryList) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(entry.getHeroId());
			switch (heroPro.getColor()) {
			case 1:
				transformValue += 1;
				break;
			case 2:
				transformValue += 9;
				break;
			case 3:
				transformValue += 27;
				break;
			case 4:
				transformValue += 72;
				break;
			case 5:
				transformValue += 72;
				break;
			default:
				break;
			}
		}
		for (Entry entry : heroSoulEntryList) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(entry.getHeroId());
			switch (heroPro.getColor()) {
			case 1:
				transformValue += 1 * entry.getCount();
				break;
			case 2:
				transformValue += 2 * entry.getCount();
				break;
			case 3:
				transformValue += 3 * entry.getCount();
				break;
			case 4:
				transformValue += 4 * entry.getCount();
				break;
			case 5:
				transformValue += 4 * entry.getCount();
				break;
			default:
				break;
			}
		}
		return transformValue;
	}

	// 解析出的武将与武将令填入传入的列表
	private boolean checkMode0Params(IRequest request, List<Entry> heroEntryList, List<Entry> heroSoulEntryList) {
		// Any exception during parsing, such as one from a malformed JSON string, is caught and
		// turned into false; one list may be empty, but not both.
		try {
			String heros = request.getStringParam("heros");
			heroEntryList.addAll(parseParam(heros));
			String souls = request.getStringParam("souls");
			heroSoulEntryList.addAll(parseParam(souls));
			if (heroEntryList.isEmpty() && heroSoulEntryList.isEmpty()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Entries whose heroId is 0 or whose count is 0 or less are skipped, and a repeated heroId
	 * keeps only its first entry. Example: [{heroId:7,count:2},{heroId:7,count:5}] yields one
	 * entry with heroId 7 and count 2.
	 */
	private List<Entry> parseParam(String param) {
		JSONArray jsonArray = JSON.parseArray(param);
		List<Entry> entryList = new ArrayList<>(jsonArray.size());
		Set<Integer> heroIds = new HashSet<>();
		JSONObject jsonObject;
		for (int index = 0; index < jsonArray.size(); index++) {
			jsonObject = jsonArray.getJSONObject(index);
			if (jsonObject.getIntValue("heroId") == 0 || jsonObject.getIntValue("count") <= 0) {
				continue;
			}
			if (!heroIds.add(jsonObject.getIntValue("heroId"))) {
				continue;
			}
			Entry entry = new Entry();
			entry.setHeroId(jsonObject.getIntValue("heroId"));
			entry.setCount(jsonObject.getIntValue("count"));
			entryList.add(entry);
		}
		return entryList;
	}
	
	// 检验武将是否存在，并且是否已经上阵
	private boolean checkPlayerHeros(PlayerCombatHeros pch, PlayerHeros ph, List<Entry> heroEntryList) {
		// Looping over a copy lets entries be removed from the list itself without disturbing the
		// loop. remove matches by identity because Entry has no equals, and a second remove of the
		// same entry does nothing.
		Entry[] copyEntrys = heroEntryList.toArray(new Entry[0]);
		for (Entry entry : copyEntrys) {
			HeroInfo hero = ph.getHero(entry.getHeroId());
			if (hero == null) {
				heroEntryList.remove(entry);
			}
			if (pch.existHero(entry.getHeroId())) {
				heroEntryList.remove(entry);
			}
		}
		// Both checks reject a list that the filtering emptied, so each side that was supplied
		// must keep at least one usable entry.
		if (heroEntryList.isEmpty() && copyEntrys.length > 0) {
			return false;
		}
		return true;
	}
	
	private boolean checkPlayerHeroSouls(PlayerHeroSouls phs, List<Entry> heroSoulEntryList) {
		Entry[] copyEntrys = heroSoulEntryList.toArray(new Entry[0]);
		for (Entry entry : copyEntrys) {
			HeroSoul heroSoul = phs.getHeroSoul(entry.getHeroId());
			if (heroSoul == null) {
				heroSoulEntryList.remove(entry);
				continue;
			}
			// A request larger than what is owned is clamped, not rejected: asking for 10 with 6
			// owned both credits and consumes 6.
			if (heroSoul.getCount() < entry.getCount()) {
				entry.setCount(heroSoul.getCount());
			}
			if (entry.getCount() <= 0) {
				heroSoulEntryList.remove(entry);
			}
		}
		if (heroSoulEntryList.isEmpty() && copyEntrys.length > 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Holds one parsed request item: an id passed to the hero or soul lookups, the prototype
	 * lookup and the consume calls, plus a requested count.
	 */
	class Entry {
		int heroId;
		int count;
		
		/**
		 * @return the heroId
		 */
		public int getHeroId() {
			return heroId;
		}
		/**
		 * @param heroId the heroId to set
		 */
		public void setHeroId(int heroId) {
			this.heroId = heroId;
		}
		/**
		 * @return the count
		 */
		public int getCount() {
			return count;
		}
		/**
		 * @param count the count to set
		 */
		public void setCount(int count) {
			this.count = count;
		}
	}

}
