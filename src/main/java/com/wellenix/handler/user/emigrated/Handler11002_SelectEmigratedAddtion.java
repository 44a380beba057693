/*
 * Applies a bonus choice in the food bonus state. After the prestige gate and while holding the
 * read lock, it checks select against the range 0 to 3, refuses choices that checkSelectAddtionPer
 * flags, and only in the three-wave food state adds the chosen bonus and saves the info.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.IRequest;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.emigrated.EmigratedService;

/**
 * 选择弟子闯天关加成属性
 * 
 * 
 */
public class Handler11002_SelectEmigratedAddtion extends AbstractEmigratedHandler {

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
				// The choice is checked before the state, so an invalid choice reports that error
				// even when the state is also wrong.
				if (emigratedInfo.checkSelectAddtionPer(select)) {
					sendError(request, "非法的加成属性选择！");
					return;
				}
				if (emigratedInfo.checkThreeWaveFoodAddtion()) {
					emigratedInfo.addtionPer(select);
					// The info is saved before the empty reply is sent; outside the food bonus
					// state nothing is changed and an error is returned.
					EmigratedProcessor.getInstance().updateEmigratedInfo(emigratedInfo);
					sendNullResponse(request);
					return;
				}
				sendError(request, "错误的状态，现在应该是选择属性加成。");
			} finally {
				EmigratedService.getInstance().unReadLock();
			}
		} else {
			sendError(request, "稍等片刻，正在进行闯关统计。");
		}
	}
}
