/*
 * Rolls hit, crit and block chances and computes damage from two sprites' stats. Each chance is a
 * percentage compared against a MathUtil.randomInt(100) draw, and each damage formula floors at 1.
 */
package com.wellenix.service.battle.field;

import com.wellenix.process.prototype.beans.SkillPositionHurt;
import com.wellenix.service.battle.skill.ISkill;
import com.wellenix.service.battle.sprite.AbstractSprite;
import com.wellenix.util.MathUtil;

public class SkillComupteUtils {

	/**
	 * The stat difference that counts as 100 percentage points in the chance formulas.
	 */
	public static final float SHANBI_XISHU = 80f;
	public static final float BAOJI_XISHU = 80f;
	public static final float GEDANG_XISHU = 80f;

	/**
	 * 是否击中
	 */
	public static boolean isHit(AbstractSprite attacker, AbstractSprite target) {
		if (target.getDodge() <= 0) {
			return true;
		}
		// The chance is capped at 100, e.g. hit 10 against dodge 30 gives 100 - 20/80*100 = 75.
		float jiLv = Math.min(100 + (attacker.getHit() - target.getDodge()) / SHANBI_XISHU * 100, 100);
		if (MathUtil.randomInt(100) < jiLv) {
			return true;
		}
		return false;
	}

	/**
	 * 是否暴击
	 */
	public static boolean isCrit(AbstractSprite attacker, AbstractSprite target) {
		// The chance has no cap, e.g. crit 40 against riot 20 gives 20/80*100 = 25.
		float jiLv = (attacker.getCrit() - target.getRiot()) / BAOJI_XISHU * 100;
		if (MathUtil.randomInt(100) < jiLv) {
			return true;
		}
		return false;
	}

	/**
	 * 是否阻挡
	 */
	public static boolean isBlocking(AbstractSprite target) {
		float jiLv = target.getBlocking() / GEDANG_XISHU * 100;
		if (MathUtil.randomInt(100) < jiLv) {
			return true;
		}
		return false;
	}

	/**
	 * 攻击伤害
	 */
	public static int getAttackHarm(AbstractSprite attacker, AbstractSprite target) {
		return Math.max(attacker.getAp() - target.getDp(), 1);
	}

	/**
	 * 单体技能伤害
	 */
	public static int getSingleSkillHarm(AbstractSprite attacker, AbstractSprite target, ISkill skill) {
		// For example, ap 100, intensity 50, wl 40 and dp 30 give 100 + 20 - 30 = 90.
		int hurt = (int) Math.max(attacker.getAp() + skill.getIntensity() * attacker.getWl() / 100f - target.getDp(), 1);
		return hurt;
	}

	/**
	 * 群体技能伤害
	 */
	public static int getScopeSkillHarm(AbstractSprite attacker, AbstractSprite target, ISkill skill,
			SkillPositionHurt positionHurt) {
		int hurt = (int) Math.max(attacker.getAp() + skill.getIntensity() * attacker.getWl() / 100f - target.getDp(), 1);
		// Scales the damage by the position's percentage and rounds by adding 0.5 before
		// truncating.
		hurt = (int) (hurt * positionHurt.getHurtPer() / 100 + 0.5);
		return hurt;
	}
}
