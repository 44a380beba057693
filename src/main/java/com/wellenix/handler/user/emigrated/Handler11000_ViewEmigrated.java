/*
 * Answers a view request for the emigrated challenge. After the prestige gate, the cached
 * EmigratedInfo and the player's challenge count are checked while the service's read lock is
 * held. One state builder is then chosen in priority order: initial bonus choice, pending
 * five-wave reward, food bonus choice, and otherwise the normal wave view.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.emigrated.EmigratedService;

/**
 * 弟子闯天关
 * 
 * 
 */
public class Handler11000_ViewEmigrated extends AbstractEmigratedHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		// A prestige level below 11 is refused before any lock is taken.
		if (playerInfo.getPrestigeLevel() < 11) {
			sendError(request, "11级开放这个功能！");
			return;
		}

		// When readLock returns false the request gets a wait message; when it returns true, the
		// finally releases the lock on every path, including the early returns.
		if (EmigratedService.getInstance().readLock()) {
			try {
				EmigratedInfo emigratedInfo = user.getCacherEmigratedInfo();
				if (emigratedInfo == null) {
					sendError(request, "闯关出现了问题，请尽快联系GM！");
					return;
				}
				if (emigratedInfo.checkEmigratedCount()) {
					sendError(request, "今天已经没有闯关次数了！");
					return;
				}
				GameSocketResponse response = new GameSocketResponse(request.getCmd());
				EmigratedRanking emigratedRanking = user.getCacherEmigratedRanking(emigratedInfo.getPersonCount());
				// Order matters: a player who still needs the initial choice gets initState even
				// if a reward or food bonus is also flagged.
				if (emigratedInfo.checkInit(emigratedRanking)) {
					super.initState(user, emigratedInfo, response);
					return;
				}
				if (emigratedInfo.checkFiveWaveReward()) {
					super.rewardState(user, emigratedInfo, response);
					return;
				}
				if (emigratedInfo.checkThreeWaveFoodAddtion()) {
					super.selectAttrState(user, emigratedInfo, response);
					return;
				}
				super.emigratedState(user, emigratedInfo, response);
			} finally {
				EmigratedService.getInstance().unReadLock();
			}
		} else {
			sendError(request, "稍等片刻，正在进行闯关统计。");
		}

	}
}
