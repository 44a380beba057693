/*
 * Returns the player's hero soul entries as a list of data maps built by HeroSoul.getHeroSoulData,
 * one map for each soul. If the player has no soul collection or it is empty, the reply carries an
 * empty list.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.HeroSoul;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * User Handler
 * 【5010】获取武将令
 * <p>类路径<b>[com.wellenix.handler.user.hero.Handler5010_GetHeroSouls]</b></p>
 */
public class Handler5010_GetHeroSouls extends AbstractUserHandler {
	@Override
	public void handler(User user,IRequest request){
		//获得武将令
		PlayerHeroSouls playerHeroSouls = user.getPlayerHeroSouls();
		List<Map<String,Object>> heroSoulData = new ArrayList<Map<String,Object>>();
		// The null check avoids calling getSouls on a missing collection, and the list is still
		// sent so the client always receives the key.
		if(playerHeroSouls!=null&&!playerHeroSouls.getSouls().isEmpty()){
			for(HeroSoul heroSoul : playerHeroSouls.getSouls()){
				heroSoulData.add(HeroSoul.getHeroSoulData(heroSoul));
			}
		}
		//response
		GameSocketResponse response = new GameSocketResponse(request.getCmd(),true);
		response.put("heroSoulData", heroSoulData);
		user.sendToClient(response);
	}
}
