/*
 * Builds response 5014, reporting a gained hero soul's id and hero id together with the
 * caller-supplied count gained.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.hero.beans.HeroSoul;

public class Response5014_GainHeroSoul extends GameSocketResponse {

	public Response5014_GainHeroSoul(HeroSoul heroSoul, int getCount) {
		super(5014, true);
		put("id", heroSoul.getPkid());
		put("heroId", heroSoul.getHeroId());
		put("getCount", getCount);
	}

}
