/*
 * Builds response 2902 by copying every entry of the battle's info map into this payload
 * unchanged.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.service.battle.field.IBattle;

public class Response2902_ArenaDebrisBattleData extends GameSocketResponse {

	public Response2902_ArenaDebrisBattleData(IBattle battle) {
		super(2902, true);
		putAll(battle.getBattleInfo());
	}

}
