/*
 * Looks up one combat slot by the pkid parameter and rejects negative ids. The handler returns
 * without sending anything when the slot exists, holds a heroId other than -1 and has hero info.
 * In every other case it sends an error.
 */
package com.wellenix.handler.user.hero;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.user.beans.User;

public class Handler5003_ViewCombatHero extends AbstractUserHandler
{
	@Override
	public void handler(User user, IRequest request)
	{
		long pkid = request.getLongParam("pkid");
		if (pkid < 0) {
			sendError(request, "参数错误!");
			return;
		}
		PlayerCombatHeros playerCombatHeros = user.getPlayerCombatHeros();
		CombatHeroInfo combatHero = playerCombatHeros.getCombatHeroByPkid(pkid);
		if (combatHero != null && combatHero.getHeroId() != -1 && combatHero.getHeroInfo() != null) {
			return;
		}
		
		sendError(request, "error！");
	}
}
