/*
 * Runs one hero-recruit request in one of three tiers chosen by the mode byte, then saves the
 * recruit record, sends the refreshed record to the client and announces the last hero drawn. Each
 * tier first decides whether the draw is free or charges gold: it uses a cooldown since that
 * tier's last draw, and the lowest tier also has a free-use count. It then picks a hero in one of
 * three ways: a purple hero on the first paid draw, a credit-triggered purple draw in the upper
 * two tiers, or a color rolled by fixed weights. Candidate ids come from scanning all hero
 * prototypes, and a final id is chosen by weighted random pick through Probability. The
 * RecruitHeroRecord fetched once per request is changed by every iteration and saved only after
 * the loop completes.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.constants.HeroConstants;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response5090_ViewRecruitHero;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.hero.beans.RecruitHeroRecord;
import com.wellenix.process.hero.beans.RecruitHeroResultInfo;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.prototype.beans.RecruitCreditsPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.RecruitHeroEvent;
import com.wellenix.service.hero.HeroService;
import com.wellenix.util.DateUtil;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：执行招募英雄
 */
public class Handler5091_ExecuteRecruitHero extends AbstractUserHandler {
	@Override
	public void handler(User user, IRequest request) {
		// Mode 0 is the lowest tier, 1 the middle and 2 the highest; any other byte is rejected
		// before any state changes.
		byte mode = request.getByteParam("mode");
		if ((mode < 0 || 2 < mode) ) {
			sendError(request, "参数错误");
			return;
		}
		
		// Usernames starting with "tester_" repeat the chosen draw 1000 times in one request;
		// everyone else draws once.
		int Max_Count = 1;
		if (user.getUsername().startsWith("tester_")) {
			Max_Count = 1000;
		}
		
		// One timestamp serves every iteration, so repeated draws all measure their cooldowns
		// against the same moment.
		long current = System.currentTimeMillis();
		// These headers are set once before the loop and are shared by every iteration.
		request.getHeaders().put("datetime", DateUtil.FormatDate(current));
		request.getHeaders().put("username", user.getUsername());
		request.getHeaders().put("emailMessage", new StringBuffer());
		
		RecruitHeroResultInfo info = null;
		// The record is loaded once and changed in place by each draw. A failing draw sends an
		// error and returns before the record is saved or anything is announced, but gold taken by
		// earlier iterations has already been stored through PlayerProcessor.
		RecruitHeroRecord record = user.getCacherRecruitHeroRecord(current);
		for (int i = 0; i < Max_Count; i++) {
			if (mode == 2) {
				info = highestRecruitHero(request,user, record , current);
				if (info.getState()!=0) {
					sendError(request, info.getErrorMessage());
					return;
				}
			} else if (mode == 1) {
				info = middleRecruitHero(request, user, record, current);
				if (info.getState()!=0) {
					sendError(request, info.getErrorMessage());
					return;
				}
			} else { // 初级招募
				info = lowestRecruitHero(request, user, record, current);
				if (info.getState()!=0) {
					sendError(request, info.getErrorMessage());
					return;
				}
			}
		}
		// Saved after all iterations, so the counters, timestamps and credits from every draw are
		// written together.
		HeroProcessor.getInstance().updateRecruitHeroRecord(record);
		user.sendToClient(new Response5090_ViewRecruitHero(record,current));
		
		// info holds only the last iteration's result, so with repeated draws only the final hero
		// is announced.
		HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(info.getHeroId());
		Announcements.getInstance().normalAnnouncement(new RecruitHeroEvent(user.getPlayerInfo(), heroPro));
	}
	
	
	/**
	 * 高级招募
	 * @param user
	 * @param record
	 * @param current
	 * @return
	 */
	private RecruitHeroResultInfo highestRecruitHero(IRequest request, User user, RecruitHeroRecord record, long current) {
		RecruitHeroResultInfo info = null;
		boolean cosumeGold = false;
		// An elapsed time under three days (259,200,000 ms) since the last high draw means this
		// draw costs 300 gold; at or past three days it is free. For example, a last draw two days
		// ago charges gold, and one four days ago costs nothing.
		if ((current - record.getHighLastTime()) < (3*24*60*60*1000)) {
			PlayerInfo playerInfo = user.getPlayerInfo();
			if (playerInfo.getGold() < 300) {
				info = new RecruitHeroResultInfo();
				info.setErrorMessage(new StringBuffer("元宝不足，需要[").append(300).append("]").toString());
				info.setState((byte)-1);
				return info;
			}
			// Gold is deducted and the player saved before any hero is chosen.
			cosumeGold = true;
			playerInfo.reduceGold(300);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		}
		
		// Count and last time are updated for free and paid draws alike, so a free draw also
		// restarts the three-day cooldown.
		record.setHighBuyCount(record.getHighBuyCount()+1);
		record.setHighLastTime(current);
		
		// Credits build toward the threshold checked by isPurpleRecruit; this tier adds
		// MathUtil.randomInt(12, 16) per draw, against MathUtil.randomInt(3, 4) in the middle
		// tier.
		int randomCredits = MathUtil.randomInt(12, 16);
		record.setCredits(record.getCredits()+randomCredits);
		
		// The first-purchase bonus applies only to a paid draw, so a free draw leaves HighFristBuy
		// unset. It draws from heroes whose recruit flag is in PurpleRecruitFlags_1, weighted by
		// prototype weight, then marks the bonus used and clears credits.
		if (cosumeGold && isHighestFirst(record)) {
			List<Integer> finalHeroIds = getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_1);
			int heroId = computeWeightGetHeroId(finalHeroIds);
			info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			
			record.setHighFristBuy((byte)1);
			record.setCredits(0);
			
		} else if (isPurpleRecruit(record, current, (byte)2)) {
			// The number of owned purple heroes picks the flag tier, and candidates the player
			// already owns are removed, so the draw goes to a hero not yet held.
			List<Integer> purpleHeroIds = getPlayerPurpleHeroIds(user.getPlayerHeros());
			List<Integer> optionalHeroIds = getRecruitFlagsHeroIds(purpleHeroIds.size());
			List<Integer> finalHeroIds = noRepeatPlayerPurpleHeroIds(optionalHeroIds, purpleHeroIds);
			// If every candidate is already owned, the hero is drawn from the owned purple ids
			// instead, and purpleCount is not advanced, so the next threshold stays the same.
			if (finalHeroIds.isEmpty()) {
				int heroId = computeWeightGetHeroId(purpleHeroIds);
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			} else {
				int heroId = computeWeightGetPurpleHeroId(finalHeroIds, purpleHeroIds.size());
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
				
				// purpleCount selects the RecruitCreditsPrototype row used by isPurpleRecruit, so
				// each new purple hero gained here moves later draws onto the next threshold row.
				record.setPurpleCount(record.getPurpleCount()+1);
			}
			
			
			// Credits clear in both sub-cases, whether or not a new hero was found.
			record.setCredits(0); // 重置
		} else {
			// Otherwise the high tier always draws color 3. Ids of owned purple heroes are
			// appended to the full color-3 list, so those ids appear twice in the list handed to
			// the weighting.
			byte color = 3;
			List<Integer> purpleHeroIds = getPlayerPurpleHeroIds(user.getPlayerHeros());
			List<Integer> optionalHeroIds = getColorHeroPrototypeIds(color);
			if (purpleHeroIds.isEmpty()) {
				int heroId = computeWeightGetHeroId(optionalHeroIds);
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			} else {
				optionalHeroIds.addAll(purpleHeroIds); 
				int heroId = computeWeightGetHeroId(optionalHeroIds);
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			}
		}
		
		return info;
	}
	
	/**
	 * 是否第一次高级招募
	 * @param record
	 * @return
	 */
	private boolean isHighestFirst(RecruitHeroRecord record) {
		if (record.getHighFristBuy() == 1) return false;
		return true;
	}
	
	/**
	 * 中级招募
	 * @param user
	 * @param record
	 * @param current
	 * @return
	 */
	private RecruitHeroResultInfo middleRecruitHero(IRequest request, User user, RecruitHeroRecord record, long current) {
		RecruitHeroResultInfo info = null;
		
		boolean cosumeGold = false;
		// Within 24 hours (86,400,000 ms) of the last middle draw the draw costs 100 gold; after
		// that it is free.
		if ((current - record.getMiddleLastTime()) < (24*60*60*1000)) {
			PlayerInfo playerInfo = user.getPlayerInfo();
			if (playerInfo.getGold() < 100) {
				info = new RecruitHeroResultInfo();
				info.setErrorMessage(new StringBuffer("元宝不足，需要[").append(100).append("]").toString());
				info.setState((byte)-1);
				return info;
			}
			cosumeGold = true;
			playerInfo.reduceGold(100);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		}
		
		record.setMiddleBuyCount(record.getMiddleBuyCount()+1);
		record.setMiddleLastTime(current);
		
		int randomCredits = MathUtil.randomInt(3, 4);
		record.setCredits(record.getCredits()+randomCredits);
		
		
		// As in the high tier, the bonus needs a paid draw, but here it picks from every color-3
		// prototype by weight rather than from the flag-1 subset.
		if (cosumeGold && isMiddleFirst(record)) {
			List<Integer> randomHeroIds = getColorHeroPrototypeIds((byte)3);
			int heroId = computeWeightGetHeroId(randomHeroIds);
			info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			
			record.setMiddleFristBuy((byte)1);
			record.setCredits(0);
		} else if (isPurpleRecruit(record, current, (byte)1)) {
			List<Integer> purpleHeroIds = getPlayerPurpleHeroIds(user.getPlayerHeros());
			List<Integer> optionalHeroIds = getRecruitFlagsHeroIds(purpleHeroIds.size());
			List<Integer> finalHeroIds = noRepeatPlayerPurpleHeroIds(optionalHeroIds, purpleHeroIds);
			if (finalHeroIds.isEmpty()) {
				int heroId = computeWeightGetHeroId(purpleHeroIds);
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			} else {
				int heroId = computeWeightGetPurpleHeroId(finalHeroIds, purpleHeroIds.size());
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
				
				record.setPurpleCount(record.getPurpleCount()+1);
			}
			
			record.setCredits(0); // 重置
		} else {
			// With weights 80 and 20 the sum is 100, so a roll from MathUtil.randomInt(100) gives
			// blue 80 of the 100 outcomes and purple 20.
			Probability<Byte> tool = middleRecruitWeightTool(user, record);
			tool.compute();
			byte color = Probability.ByteValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			List<Integer> optionalHeroIds = getColorHeroPrototypeIds(color);
			
			if (color == 3) { // 是否抽到紫色英雄 
				List<Integer> purpleHeroIds = getPlayerPurpleHeroIds(user.getPlayerHeros());
				if (purpleHeroIds.isEmpty()) {
					int heroId = computeWeightGetHeroId(optionalHeroIds);
					info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
				} else {
					optionalHeroIds.addAll(purpleHeroIds); // 玩家已拥有的设置为候选列表
					int heroId = computeWeightGetHeroId(optionalHeroIds);
					info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
				}
			} else {
				// Blue results draw straight from all color-2 prototypes, with no owned-hero
				// handling.
				int heroId = computeWeightGetHeroId(optionalHeroIds);
				info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			}
		}
		
		return info;
	}
	
	/**
	 * 是否第一次中级招募
	 * @param record
	 * @return
	 */
	private boolean isMiddleFirst(RecruitHeroRecord record) {
		if (record.getMiddleFristBuy() == 1) return false;
		return true;
	}
	
	/**
	 * 招募中级英雄：选择一种颜色英雄
	 * @param user
	 * @param record
	 * @return
	 */
	private Probability<Byte> middleRecruitWeightTool(User user, RecruitHeroRecord record) {
		// Fixed weights; a new Probability is built on each call, and the caller runs compute()
		// before sampling.
		Probability<Byte> tool = new Probability<Byte>();
		// 80%概率蓝色；20%概率紫色
		tool.put((byte)2, 80);
		tool.put((byte)3, 20);
		
		return tool;
	}
	
	/**
	 * 低级招募
	 * @param user
	 * @param record
	 * @param current
	 * @return
	 */
	private RecruitHeroResultInfo lowestRecruitHero(IRequest request, User user, RecruitHeroRecord record, long current) {
		RecruitHeroResultInfo info = null;
		boolean cosumeGold = false;
		// The first five low draws are free whatever the time, counted by lowFreeCount. After
		// that, a draw within 10 minutes (600,000 ms) of the previous one costs 10 gold, and a
		// later one is free.
		if (record.getLowFreeCount() < 5) {
			record.setLowFreeCount(record.getLowFreeCount()+1);
		} else if ((current - record.getLowLastTime()) < (10*60*1000)) { 
			PlayerInfo playerInfo = user.getPlayerInfo();
			if (playerInfo.getGold() < 10) {
				info = new RecruitHeroResultInfo();
				info.setErrorMessage(new StringBuffer("元宝不足，需要[").append(10).append("]").toString());
				info.setState((byte)-1);
				return info;
				
			}
			cosumeGold = true;
			playerInfo.reduceGold(10);
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		}
		
		// The low tier adds no credits and has no credit-triggered purple branch.
		record.setLowBuyCount(record.getLowBuyCount()+1);
		record.setLowLastTime(current);
		
		
		// The first paid low draw yields a color-3 hero; because the first five draws are free,
		// this happens no earlier than the sixth draw.
		if (cosumeGold && isLowestFirst(record)) {
			List<Integer> randomHeroIds = getColorHeroPrototypeIds((byte)3);
			int heroId = computeWeightGetHeroId(randomHeroIds);
			info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
			
			record.setLowFristBuy((byte)1);
		} else {
			Probability<Byte> tool = lowestRecruitWeightTool();
			tool.compute();
			// The roll falls below the weight sum of 100 set in lowestRecruitWeightTool; the color
			// picks the pool, and the hero is then chosen by prototype weight.
			byte color = Probability.ByteValue(tool, MathUtil.randomInt(tool.getWeightSum()));
			List<Integer> optionalHeroIds = getColorHeroPrototypeIds(color);
			int heroId = computeWeightGetHeroId(optionalHeroIds);
			info = HeroService.getInstance().checkStateAndCreateHeroOrHeroSoul(user, heroId);
		} 
		
		
		return info;
	}

	/**
	 * 是否第一次低级招募
	 * @param record
	 * @return
	 */
	private boolean isLowestFirst(RecruitHeroRecord record) {
		if (record.getLowFristBuy() == 1) return false;
		return true;
	}
	
	/**
	 * 招募初级英雄：选择一种颜色英雄
	 * @return
	 */
	private Probability<Byte> lowestRecruitWeightTool() {
		Probability<Byte> tool = new Probability<Byte>();
		
		// 70%概率绿色；20%概率蓝色；10%概率紫色	
		tool.put((byte)1, 70);
		tool.put((byte)2, 20);
		tool.put((byte)3, 10);
				
		return tool;
	}
	
	/**
	 * 是否为出紫招募
	 * @param record
	 * @param current
	 * @return
	 */
	private boolean isPurpleRecruit(RecruitHeroRecord record, long current, byte mode) {
		// Mode 0 never triggers a credit purple draw; the callers pass 1 or 2, and the low tier
		// does not call this.
		if (mode == 0) return false;
		
		int recruitCount = record.getPurpleCount();
		// The threshold row is looked up by how many purple heroes this record has gained through
		// credit draws. For example, if that row needs 40 and credits are 42 the result is true,
		// and with 38 it is false.
		RecruitCreditsPrototype recruitCreditsPro = PrototypeProcessor.getInstance().getRecruitCreditsPrototype(recruitCount);
		if (recruitCreditsPro.getNeedCredits() > record.getCredits()) {
			return false; // 信用值未达到
		}
		return true;
	}
	
	
	/**
	 * 已知紫色英雄个数，取可用招募标志对应的英雄id列表
	 * @param purpleCount
	 * @return
	 */
	private List<Integer> getRecruitFlagsHeroIds(int purpleCount) {
		String flag = getPurpleCountRecruitFlag(purpleCount);
		// Each letter maps to one HeroConstants flag list; any letter other than A to D falls
		// through to PurpleRecruitFlags_12345.
		if (flag.equalsIgnoreCase("A")) {
			return getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_1);
		} else if (flag.equalsIgnoreCase("B")) {
			return getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_12);
		} else if (flag.equalsIgnoreCase("C")) {
			return getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_123);
		} else if (flag.equalsIgnoreCase("D")) {
			return getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_1234);
		} else { // E
			return getRecruitFlagsHeroIds(HeroConstants.PurpleRecruitFlags_12345);
		}
	}
	
	/**
	 * 获得紫色英雄个数对应的招募标志
	 * @param count
	 * @return
	 */
	private String getPurpleCountRecruitFlag(int count) {
		// Ranges are inclusive and contiguous: 0-5 is A, 6-8 B, 9-12 C, 13-16 D, and 17 and up E.
		// A negative count also yields E, though the list sizes passed in are never negative.
		if (0<=count && count<=5) {
			return "A";
		} else if (6<=count && count<=8) {
			return "B";
		} else if (9<=count && count<=12) {
			return "C";
		} else if (13<=count && count<=16) {
			return "D";
		} 
		
		return "E"; // count>16
	}
	
	/**
	 * 获得招募标志列表对应的英雄id列表
	 * @param recruitFlags 招募标志列表
	 * @return
	 */
	private List<Integer> getRecruitFlagsHeroIds(List<Byte> recruitFlags) {
		// Scans every hero prototype, and the contains check keeps each id only once in the
		// result.
		List<Integer> heroIds = new ArrayList<Integer>();
		for (HeroPrototype heroPro : PrototypeProcessor.getInstance().getAllHeros().values()) {
			if (recruitFlags.contains(heroPro.getRecruitFlag())
					&& !heroIds.contains(heroPro.getId())) {
				heroIds.add(heroPro.getId());
			}
		}
		return heroIds;
	}
	
	/**
	 * 获得某种颜色的所有英雄id
	 * @param color
	 * @return
	 */
	private List<Integer> getColorHeroPrototypeIds(byte color) {
		// Order follows the prototype map's iteration, and unlike the flag lookup there is no
		// de-duplication here.
		List<Integer> heroIds = new ArrayList<Integer>();
		for (HeroPrototype heroPro : PrototypeProcessor.getInstance().getAllHeros().values()) {
			if (heroPro.isSameColor(color)) {
				heroIds.add(heroPro.getId());
			}
		}
		return heroIds;
	}
	
	/**
	 * 获取所有已经拥有的紫色英雄id
	 * @param playerHeros
	 * @return
	 */
	private List<Integer> getPlayerPurpleHeroIds(PlayerHeros playerHeros) {
		// One id is added per owned HeroInfo whose prototype is purple; the size of this list is
		// what the flag tiers count.
		List<Integer> heroIds = new ArrayList<Integer>();
		for (HeroInfo heroInfo : playerHeros.getHeros()) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId());
			if (heroPro.isPurple()) {
				heroIds.add(heroPro.getId());
			}
		}
		return heroIds;
	}

	/**
	 * 从候选列表中去除玩家已拥有的紫色英雄
	 * @param optionalHeroIds
	 * @param purpleHeroIds
	 * @return
	 */
	private List<Integer> noRepeatPlayerPurpleHeroIds(List<Integer> optionalHeroIds, List<Integer> purpleHeroIds) {
		// Keeps the order of optionalHeroIds; an empty result means every candidate is owned,
		// which callers handle as a fallback.
		List<Integer> finalHeroIds = new ArrayList<Integer>();
		for (int heroId : optionalHeroIds) {
			if (!purpleHeroIds.contains(heroId)) {
				finalHeroIds.add(heroId);
			}
		}
		return finalHeroIds;
	}
	
	/**
	 * 根据英雄权重获取相应的一个heroId
	 * @param heroIds
	 * @return
	 */
	private int computeWeightGetHeroId(List<Integer> heroIds) {
		// Each id is turned into its prototype, whose own weight feeds the draw; with weights 30
		// and 10 the first id wins three rolls in four.
		List<HeroPrototype> randomHeroList = new ArrayList<HeroPrototype>();
		for (int heroId : heroIds) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
			randomHeroList.add(heroPro);
		}
		
		Probability<Integer> tool = heroPrototypeWeightTool(randomHeroList);
		// compute() must run before sampling, and the roll is taken below the weight sum so it
		// lands inside the weighted range.
		tool.compute();
		return Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
	}
	
	/**
	 * 为紫色英雄招募赋予不同权重
	 * @param heroIds
	 * @param purpleCount
	 * @return
	 */
	private int computeWeightGetPurpleHeroId(List<Integer> heroIds, int purpleCount) {
		// Weights here come from the recruit flag and the tier, not from the prototype weight.
		// Heroes whose flag has no case in the current tier are never added and cannot be drawn.
		Probability<Integer> tool = new Probability<Integer>();
		
		String flag = getPurpleCountRecruitFlag(purpleCount);
		for (int heroId : heroIds) {
			HeroPrototype heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroId);
			// Each weight is per hero, not per flag group. In tier B with three flag-1 heroes and
			// one flag-2 hero, the sum is 40*3+60 = 180, giving the flag-2 hero 60 of 180.
			if (flag.equalsIgnoreCase("A")) {
				switch (heroPro.getRecruitFlag()) {
					case 1:	tool.put(heroPro.getId(), 100); break;
				}
			} else if (flag.equalsIgnoreCase("B")) {
				switch (heroPro.getRecruitFlag()) {
					case 1:	tool.put(heroPro.getId(), 40); break;
					case 2: tool.put(heroPro.getId(), 60); break;
				}
			} else if (flag.equalsIgnoreCase("C")) {
				switch (heroPro.getRecruitFlag()) {
					case 1:	tool.put(heroPro.getId(), 25); break;
					case 2: tool.put(heroPro.getId(), 40); break;
					case 3:	tool.put(heroPro.getId(), 35); break;
				}
			} else if (flag.equalsIgnoreCase("D")) {
				switch (heroPro.getRecruitFlag()) {
					case 1:	tool.put(heroPro.getId(), 10); break;
					case 2: tool.put(heroPro.getId(), 30); break;
					case 3:	tool.put(heroPro.getId(), 40); break;
					case 4: tool.put(heroPro.getId(), 20); break;
				}
			} else {
				// Tier E weights add to 90 across the five flags and the others to 100; only the
				// ratio between entries affects the pick.
				switch (heroPro.getRecruitFlag()) {
					case 1:	tool.put(heroPro.getId(), 5); break;
					case 2: tool.put(heroPro.getId(), 10); break;
					case 3:	tool.put(heroPro.getId(), 25); break;
					case 4: tool.put(heroPro.getId(), 25); break;
					case 5: tool.put(heroPro.getId(), 25); break;
				}
			}
		}
		
		tool.compute();
		return Probability.IntegerValue(tool, MathUtil.randomInt(tool.getWeightSum()));
	}
	
	/**
	 * Maps each prototype id to its configured weight and leaves compute() to the caller.
	 */
	private Probability<Integer> heroPrototypeWeightTool(List<HeroPrototype> heroList) {
		Probability<Integer> tool = new Probability<Integer>();
		for (HeroPrototype pro : heroList) {
			tool.put(pro.getId(), pro.getWeight());
		}
		return tool;
	}

}
