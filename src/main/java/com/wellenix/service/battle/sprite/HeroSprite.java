package com.wellenix.service.battle.sprite;

import com.wellenix.process.hero.beans.CombatHeroInfo;

/**
 * A sprite that also keeps the combat hero data it was built from, which SpriteFactory sets when
 * creating hero sprites.
 */
public class HeroSprite extends AbstractSprite {

	CombatHeroInfo combatHeroInfo;

	public CombatHeroInfo getCombatHeroInfo() {
		return combatHeroInfo;
	}

	public void setCombatHeroInfo(CombatHeroInfo _combatHeroInfo) {
		this.combatHeroInfo = _combatHeroInfo;
	}

}
