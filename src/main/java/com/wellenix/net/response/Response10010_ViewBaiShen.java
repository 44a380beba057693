package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.util.JungongUtil;

/**
 * 
 * 君主军功库信息
 * 
 *
 *
 */
public class Response10010_ViewBaiShen extends GameSocketResponse {

	/**
	 * 
	 * @param playerJungong
	 * @param playerInfo
	 */
	public Response10010_ViewBaiShen(PlayerJungong playerJungong, PlayerInfo playerInfo) {
		super(10010, true);
		
		// jungong : 		4	[int]	//军功
		// recoverTime : 	4	[int]	//军功恢复剩余(秒)
		// normalCount : 	1	[byte]	//今日剩余普通收益次数
		// highCount :  	1	[byte]	//今日剩余高收益次数
		// ratioCount :  	2	[int]	//收益比例(如10000代表1倍10000%, 50代表0.5倍)
		
		put("jungong", playerJungong.getJungong());
		put("recoverTime", playerJungong.getRecoverJungongTime());
		// Normal uses remaining are 10 minus used, floored at 0; for example, 12 used gives 0, not
		// -2.
		put("normalCount", Math.max(GameConstants.Bai_Shen_Count-playerJungong.getNormalCount(), 0));
		// The daily high-yield limit depends on VIP level, with the same floor at 0.
		put("highCount", Math.max(JungongUtil.getVipHighDayCount(playerInfo.getVipLevel())-playerJungong.getHighCount(), 0));
		put("ratioCount", playerJungong.getEarningsRatio());
	}

}
