/*
 * Returns the stored display data of the player at a given top-ten arena rank. It first checks
 * that the rank is between 1 and 10 and that the viewer's prestige level is at least 5. It then
 * reads the ranking under the arena lock and fetches the cached show info outside the lock. NPC
 * entries and entries with no cached info get an error instead of data.
 */
package com.wellenix.handler.user.arena;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.service.cacher.ShowInfoCacher;
import com.wellenix.service.cacher.beans.ShowInfo;

public class Handler10001_ViewTop10PlayerArenaRanking extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		final int ranking = request.getIntParam("ranking");

		// Both bounds are inclusive: 1 and 10 pass, while 0 and 11 fail.
		if (ranking > 10 || ranking < 1) {
			this.sendError(request, "参数错误！");
			return;
		}

		PlayerInfo playerInfo = user.getPlayerInfo();

		if (playerInfo.getPrestigeLevel() < 5) {
			this.sendError(request, "5级开放这个功能！测试阶段，再次点击会直接看到排行榜！");
			return;
		}

		ArenaRanking arenaRanking = null;

		synchronized (ArenaService.getInstance().getArenaLock()) {

			if (!ArenaService.getInstance().isTop10AllPlayer()) {
				this.sendError(request, "暂无前十数据！");
				return;
			}
			arenaRanking = ArenaService.getInstance().getArenaRanking(ranking);

		}

		// The null guard keeps getPlayerId from being called on a missing ranking. The combined
		// check below then reports all three missing cases with one message.
		ShowInfo showInfo = arenaRanking == null ? null
				: ShowInfoCacher.getInstance().getShowInfo(arenaRanking.getPlayerId());

		if (arenaRanking == null || arenaRanking.isNpc() || showInfo == null) {
			this.sendError(request, "暂无这个玩家的数据！");
			return;
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);

		// The cached info is a JSON string that is parsed here, so it is sent as structured data
		// rather than as a quoted string.
		response.put("showData", JSON.parseObject(showInfo.getShowInfo()));

		user.sendToClient(response);

	}

}
