/*
 * Shows a player's jiang hun level. A prestige level below 5 is rejected first, then a missing
 * PlayerJiangHun in the cache; otherwise the level is sent together with leftCount.
 */
package com.wellenix.handler.user.other;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.jianghun.beans.PlayerJiangHun;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;

/** <p>查看将魂信息</p>
 * @Description com.wellenix.handler.user.other.Handler3030_ViewJiangHun.java
 */
public class Handler3030_ViewJiangHun extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo pi = user.getPlayerInfo();
		if (pi.getPrestigeLevel() < 5) {
			sendError(request, "等级不够，5级开启将魂系统。");
			return;
		}
		PlayerJiangHun pj = user.getCacherPlayerJiangHun();
		if (pj == null) {
			sendError(request, "未开启将魂系统。请联系系统管理员。");
			return;
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("jiangHunLevel", pj.getLevel());
		// leftCount is the constant 100 here and is not read from player state.
		response.put("leftCount", 100);
		user.sendToClient(response);
	}

}
