/*
 * Builds response 5013 for a newly gained hero. It sends level, experience, break-through count,
 * each potential value and the attribute data. The experience required for the current level is
 * looked up through the hero prototype.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.prototype.PrototypeProcessor;

public class Response5013_GainHero extends GameSocketResponse {

	public Response5013_GainHero(HeroInfo heroInfo) {
		super(5013, true);
		put("heroId", heroInfo.getHeroId());
		put("grade", heroInfo.getHeroLevel());
		put("exp", heroInfo.getHeroExp());
		put("expSum", heroInfo.getTotalExp());
		// Experience needed is looked up by the prototype's expId and current level.
		put("needExp", HeroExperienceTable.getInstance().getExperience(PrototypeProcessor.getInstance().getHeroPrototype(heroInfo.getHeroId()).getExpId(), heroInfo.getHeroLevel()));
		// The break count is sent under the key "breakThroughCount".
		put("breakThroughCount", heroInfo.getBreakCount());
		put("potential", heroInfo.getPotential());
		put("apPotential", heroInfo.getApPotential());
		put("dpPotential", heroInfo.getDpPotential());
		put("hpPotential", heroInfo.getHpPotential());
		put("wlPotential", heroInfo.getWlPotential());
		put("attr", heroInfo.getHeroAttrData());
		// A gained hero is always reported with state 0 and isTraining 0, both as bytes.
		put("state", (byte)0);
		put("isTraining", (byte)0);
	}

}
