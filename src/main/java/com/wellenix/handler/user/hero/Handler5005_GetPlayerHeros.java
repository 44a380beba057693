/*
 * Lists every hero the player owns. Each HeroInfo is turned into a data map by
 * HeroInfo.getHeroData, which is given the combat lineup along with the hero. The maps are sent in
 * order under heros.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Handler5005_GetPlayerHeros extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{
		PlayerHeros playerHeros = user.getPlayerHeros();
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		
		List<Map<String, Object>> heroDataList = new ArrayList<>();
		// A player with no heroes gets an empty heros list rather than an error.
		for (HeroInfo heroInfo : playerHeros.getHeros()) {
			heroDataList.add(HeroInfo.getHeroData(heroInfo, playerCombatHeros));
		}
		
		//返回成功数据
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("heros", heroDataList);
		user.sendToClient(response);
	}
}
