/*
 * Applies experience to a hero, raising the level against HeroExperienceTable costs until the
 * experience runs out or a level cap is reached. AddExp and AddTeachExp each call the matching
 * View method and write back the new level and the current experience. They add the used amount to
 * the total experience, then pass the old and new levels to HeroService.LevelUp. The View methods
 * only compute: they return a {level, exp, used} array indexed by LEVEL, EXP and USE_EXP.
 */
package com.wellenix.util;

import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.service.hero.HeroService;

public final class HeroExpUtils {
	public static final int LEVEL = 0;
	public static final int EXP = 1;
	public static final int USE_EXP = 2;

	private static int getNeedExp(int expId, int heroLv) {
		return HeroExperienceTable.getInstance().getExperience(expId, heroLv);
	}

	public static void AddExp(PlayerInfo playerInfo, HeroInfo heroInfo, int exp) {
		int oldLevel = heroInfo.getHeroLevel();
		int[] nums = ViewAddExp(playerInfo.getPrestigeLevel(), heroInfo.getHeroId(), heroInfo.getHeroLevel(),
				heroInfo.getHeroExp(), exp);
		heroInfo.setHeroLevel(nums[LEVEL]);
		heroInfo.setHeroExp(nums[EXP]);
		heroInfo.setTotalExp(nums[USE_EXP] + heroInfo.getTotalExp());
		//服务器端武将升级，协议和日志
		HeroService.getInstance().LevelUp(oldLevel, heroInfo.getHeroLevel(), heroInfo);
	}

	// 教导经验加成
	public static void AddTeachExp(HeroInfo heroInfo, int exp) {
		int oldLevel = heroInfo.getHeroLevel();
		int[] nums = ViewAddTeachExp(heroInfo.getHeroId(), heroInfo.getHeroLevel(), heroInfo.getHeroExp(), exp);
		heroInfo.setHeroLevel(nums[LEVEL]);
		heroInfo.setHeroExp(nums[EXP]);
		heroInfo.setTotalExp(nums[USE_EXP] + heroInfo.getTotalExp());
		//服务器端武将升级，协议和日志
		HeroService.getInstance().LevelUp(oldLevel, heroInfo.getHeroLevel(), heroInfo);
	}

	/**
	 * The cap is three times the level passed in, and AddExp passes the prestige level.
	 */
	public static int[] ViewAddExp(int playerLevel, int heroId, int heroLv, int heroExp, int addExp) {
		int expId = PrototypeProcessor.getInstance().getHeroPrototype(heroId).getExpId();
		int sum = 0;
		while (true) {
			// A hero already above the cap keeps its level and experience, and sum stays 0, so
			// nothing is added.
			if (heroLv > playerLevel * 3) {
				break;
			}
			// At the cap, all the remaining experience goes onto the current level without any
			// level-up.
			if (heroLv == playerLevel * 3) {
				return new int[] { heroLv, heroExp + addExp, sum + addExp };
			}
			if (heroExp + addExp < getNeedExp(expId, heroLv))
				return new int[] { heroLv, heroExp + addExp, sum + addExp };
			// Example: level 5 needs 100, heroExp is 80 and addExp is 50. Spending 20 levels the
			// hero up, leaving addExp 30 and heroExp 0 at level 6. If level 6 needs 120, 30 is
			// below that, and {6, 30, 50} is returned.
			if (heroExp + addExp == getNeedExp(expId, heroLv)) {
				int e = getNeedExp(expId, heroLv) - heroExp;
				addExp -= e;
				sum += e;
				heroExp = 0;
				heroLv++;
				continue;
			} else {
				int e = getNeedExp(expId, heroLv) - heroExp;
				addExp -= e;
				sum += e;
				heroExp = 0;
				heroLv++;
				continue;
			}
		}
		return new int[] { heroLv, heroExp, sum };
	}

	/*
	 * 传入教导加成中的经验 ，按照规则计算出升级后的的经验值
	 */
	public static int[] ViewAddTeachExp(int heroId, int heroLv, int heroExp, int addExp) {
		int expId = PrototypeProcessor.getInstance().getHeroPrototype(heroId).getExpId();
		int sum = 0;
		while (true) {
			// Same steps as ViewAddExp, but the cap is fixed at level 60 instead of depending on a
			// passed level.
			if (heroLv > 60) {
				break;
			}
			if (heroLv == 60) {
				return new int[] { heroLv, heroExp + addExp, sum + addExp };
			}
			if (heroExp + addExp < getNeedExp(expId, heroLv))
				return new int[] { heroLv, heroExp + addExp, sum + addExp };
			if (heroExp + addExp == getNeedExp(expId, heroLv)) {
				int e = getNeedExp(expId, heroLv) - heroExp;
				addExp -= e;
				sum += e;
				heroExp = 0;
				heroLv++;
				continue;
			} else {
				int e = getNeedExp(expId, heroLv) - heroExp;
				addExp -= e;
				sum += e;
				heroExp = 0;
				heroLv++;
				continue;
			}
		}
		return new int[] { heroLv, heroExp, sum };
	}

}
