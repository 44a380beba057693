/*
 * Sends the player's combat lineup back to the client as a Response5000_CombatHeroInfos built from
 * the user's PlayerCombatHeros, without reading any request parameter.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response5000_CombatHeroInfos;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.user.beans.User;

public class Handler5000_GetCombatHeros extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{		
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();

		//返回成功数据
		user.sendToClient(new Response5000_CombatHeroInfos(playerCombatHeros));
	}
}
