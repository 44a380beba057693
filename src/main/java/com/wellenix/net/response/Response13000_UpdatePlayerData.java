/*
 * Wraps a list of changed PlayerInfo field ids into a 13000 update packet, sent unchanged under
 * updateList.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;

/**
 * 
 * 
 * 更新玩家信息
 * 
 *
 *
 */
public class Response13000_UpdatePlayerData extends GameSocketResponse {

	/**
	 * 
	 * @param updateList 需要更新字段(针对PlayerInfo)
	 */
	public Response13000_UpdatePlayerData(Byte[] updateList) {
		super(13000, true);

		// updateList: 	2	[Array]	//更新字段列表
		put("updateList", updateList);
	}

}
