/*
 * Sends the client the hero soul prototypes under "heroSoulData", each with the hero id, name,
 * description and the number of souls needed. That count is not stored on the soul prototype: for
 * each soul the handler looks up the hero prototype with the same hero id and passes its color to
 * HeroConstants.RecruitHeroNeedSoulCount.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.HeroConstants;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.HeroPrototype;
import com.wellenix.process.prototype.beans.HeroSoulPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 获取将魂原型数据
 * 
 */
public class Handler4012_HeroSoulPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> heroSoulData = new ArrayList<Map<String, Object>>();
		// Reused across loop iterations; it holds the hero prototype of the soul currently being
		// converted.
		HeroPrototype heroPro = null;
		
		Map<Integer, HeroSoulPrototype> heroSoulPros = PrototypeProcessor.getInstance().getHeroSouls();
		Iterator<HeroSoulPrototype> itr = heroSoulPros.values().iterator();
		while (itr.hasNext()) {
			HeroSoulPrototype heroSoulPro = itr.next();
			Map<String, Object> map = new HashMap<String, Object>(4, 1);
			map.put("heroId", heroSoulPro.getHeroId());
			map.put("name", heroSoulPro.getName());
			map.put("des", heroSoulPro.getDes());
			
			// The soul and hero tables are joined through getHeroId, so each soul's hero id needs
			// a matching hero prototype for the color lookup on the next line.
			heroPro = PrototypeProcessor.getInstance().getHeroPrototype(heroSoulPro.getHeroId());
			map.put("needCount", HeroConstants.RecruitHeroNeedSoulCount(heroPro.getColor()));
			
			heroSoulData.add(map);
		}
		
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("heroSoulData", heroSoulData);
		sendToClient(request.getSession(), response);
	}

}
