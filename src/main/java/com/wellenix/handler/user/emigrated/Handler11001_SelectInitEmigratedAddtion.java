/*
 * Applies the player's initial bonus choice. While holding the read lock it validates select and
 * requires a cached EmigratedInfo with challenges left that is in the initial state. It then sets
 * the wave to 1, applies the chosen bonus and saves the info, replying with an empty response on
 * success and an error otherwise.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.IRequest;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.emigrated.EmigratedService;

/**
 * 选择开始初始化弟子闯天关加成属性
 * 
 * 
 */
public class Handler11001_SelectInitEmigratedAddtion extends AbstractEmigratedHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		if (playerInfo.getPrestigeLevel() < 11) {
			sendError(request, "11级开放这个功能！");
			return;
		}

		if (EmigratedService.getInstance().readLock()) {
			try {
				byte select = request.getByteParam("select");
				// select must be 0 to 3, and anything else is refused before any challenge state
				// is read.
				if (select < 0 || select > 3) {
					sendError(request, "非法的参数！");
					return;
				}
				EmigratedInfo emigratedInfo = user.getCacherEmigratedInfo();
				if (emigratedInfo == null) {
					sendError(request, "闯关出现了问题，请尽快联系GM！");
					return;
				}
				if (emigratedInfo.checkEmigratedCount()) {
					sendError(request, "今天已经没有闯关次数了！");
					return;
				}
				EmigratedRanking emigratedRanking = user.getCacherEmigratedRanking(emigratedInfo.getPersonCount());
				if (emigratedInfo.checkInit(emigratedRanking)) {
					emigratedInfo.setCurrentWave(1);
					emigratedInfo.initAddtionPer(select);
					// The change is saved through EmigratedProcessor before the reply; when
					// checkInit is false, control falls through to the wrong-state error below.
					EmigratedProcessor.getInstance().updateEmigratedInfo(emigratedInfo);
					sendNullResponse(request);
					return;
				}
				sendError(request, "错误的状态，现在应该是初始化选择属性加成。");
			} finally {
				EmigratedService.getInstance().unReadLock();
			}
		} else {
			sendError(request, "稍等片刻，正在进行闯关统计。");
		}
	}
}
