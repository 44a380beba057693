/*
 * Builds response 2900 by copying every entry of the battle's info map into the payload.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.service.battle.field.IBattle;

public class Response2900_BattleData extends GameSocketResponse {

	public Response2900_BattleData(IBattle battle) {
		super(2900, true);
		putAll(battle.getBattleInfo());
	}

}
