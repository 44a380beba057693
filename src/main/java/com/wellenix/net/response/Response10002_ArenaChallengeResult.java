package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.arena.beans.ArenaRanking;

/**
 * 
 * 挑战玩家战斗结果
 * 
 *
 *
 */
public class Response10002_ArenaChallengeResult extends GameSocketResponse {

	/**
	 * 
	 * @param ownArenaRanking
	 * @param success 是否胜利
	 * @param tip
	 */
	public Response10002_ArenaChallengeResult(ArenaRanking ownArenaRanking, boolean success, String tip) {
		super(10002, true);
		// retult :	1	[byte]	//是否挑战成功(1-成功, 0-失败)
		// ranking : 1	[int]	//排名
		// tip :  	2	[String]	// 提示信息
		put("retult", success ? 1 : 0);
		put("ranking", ownArenaRanking.getRanking());
		put("tip", tip);
	}

}
