/*
 * Builds response 2901 by copying every entry of the battle's info map into the payload.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.service.battle.field.IBattle;

public class Response2901_EmigratedBattleData extends GameSocketResponse {

	public Response2901_EmigratedBattleData(IBattle battle) {
		super(2901, true);
		putAll(battle.getBattleInfo());
	}

}
