/*
 * Builds the arena screen for a player: the rankings they may challenge plus, when available, the
 * top ten. Every read and write of the shared arena service happens under its lock, so a
 * first-time player is registered at the bottom of the ladder and the candidate list is drawn and
 * sorted as one step. The response is assembled after the lock is released, from lists taken
 * inside it. Each ranking is reduced to its id, name and rank.
 */
package com.wellenix.handler.user.arena;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.util.ArenaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看竞技场排名
 * 
 * 
 */
public class Handler10000_ViewArenaRanking extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {

		PlayerInfo playerInfo = user.getPlayerInfo();

		// 可以挑战的竞技场排名列表
		List<ArenaRanking> challengeList = null;
		// 前10排名列表
		List<ArenaRanking> top10List = null;

		// Holding the lock across the contains, create and add sequence keeps two new players from
		// both taking size()+1 as their rank.
		synchronized (ArenaService.getInstance().getArenaLock()) {
			ArenaRanking ownArenaRanking = null;

			if (!ArenaService.getInstance().constainsArenaRanking(user.getId())) {
				// A new player enters at rank size()+1. For example, with 50 entries ranked they
				// start at 51, one below the current last place.
				ownArenaRanking = ArenaProcessor.getInstance().createArenaRanking(user.getId(), playerInfo.getNickname(),
						ArenaService.getInstance().size() + 1);
				ownArenaRanking.setNickname(playerInfo.getNickname());
				ArenaService.getInstance().addArenaRanking(ownArenaRanking);
			}

			// Read back from the service on both paths. A null here means the player is still not
			// registered after the add.
			ownArenaRanking = ArenaService.getInstance().getObjRanking(user.getId());
			if (ownArenaRanking == null) {
				sendError(request, "系统错误!联系管理员！");
				return;
			}

			// The candidate window is bounded by the upward and downward scopes that ArenaUtils
			// computes from the player's own rank.
			challengeList = ArenaService.getInstance().randomScopeList(ownArenaRanking.getRanking(),
					ArenaUtils.UpScope(ownArenaRanking.getRanking()), ArenaUtils.DownScope(ownArenaRanking.getRanking()));

			// The player's own entry joins the candidates, and the sort below places it by rank
			// among them.
			challengeList.add(ownArenaRanking);

			ArenaService.getInstance().sort(challengeList);

			// The top ten is filled only when the service reports the top-ten condition. Otherwise
			// top10List stays null and an empty list is sent.
			if (ArenaService.getInstance().isTop10AllPlayer())
				top10List = ArenaService.getInstance().getTop10ArenaRanking();
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);

		// 可以挑战的竞技场排名列表
		List<Map<String, Object>> challengeListData = new ArrayList<Map<String, Object>>();
		for (ArenaRanking _arenaRanking : challengeList) {
			// An initial capacity of 3 with load factor 1 holds exactly the three keys put below
			// without resizing.
			Map<String, Object> data = new HashMap<String, Object>(3, 1);

			data.put("objId", _arenaRanking.getPlayerId());
			data.put("objName", _arenaRanking.getNickname());
			data.put("ranking", _arenaRanking.getRanking());
			challengeListData.add(data);
		}
		response.put("challengeListData", challengeListData);

		// 前10排名列表
		List<Map<String, Object>> top10ListData = new ArrayList<Map<String, Object>>();
		if (top10List != null)
			for (ArenaRanking _arenaRanking : top10List) {
				Map<String, Object> data = new HashMap<String, Object>(3, 1);

				data.put("objId", _arenaRanking.getPlayerId());
				data.put("objName", _arenaRanking.getNickname());
				data.put("ranking", _arenaRanking.getRanking());
				top10ListData.add(data);
			}
		response.put("top10ListData", top10ListData);

		user.sendToClient(response);
	}
}
