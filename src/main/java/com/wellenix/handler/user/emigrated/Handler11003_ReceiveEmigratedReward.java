/*
 * Grants the pending five-wave reward. While holding the read lock and only when
 * checkFiveWaveReward holds, getFiveWaveReward pays silver, items and gold. The reward flag is
 * then cleared and the info saved before an empty reply. Amounts come from a prototype looked up
 * by person count and current wave, together with a per-user record chosen by the prototype's
 * reward id.
 */
package com.wellenix.handler.user.emigrated;

import com.wellenix.coder.IRequest;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedWaveRewardPrototype;
import com.wellenix.process.emigrated.beans.EmigratedWaveRewardRecord;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.emigrated.EmigratedService;
import com.wellenix.service.item.ItemService;

/**
 * 玩家领取过关斩将的五波奖励
 * 
 * 
 */
public class Handler11003_ReceiveEmigratedReward extends AbstractEmigratedHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();
		if (playerInfo.getPrestigeLevel() < 11) {
			sendError(request, "11级开放这个功能！");
			return;
		}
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
				if (emigratedInfo.checkFiveWaveReward()) {
					// 五波奖励
					getFiveWaveReward(user, emigratedInfo); 
					// 清奖励标识 
					emigratedInfo.clearFiveWaveReward(); 
					// The flag is cleared before the save, so the stored info carries the cleared
					// flag.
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

	private void getFiveWaveReward(User user, EmigratedInfo emigratedInfo) {
		// 按人数和当前波数查询五波奖励模板
		EmigratedWaveRewardPrototype waveRewardPro = EmigratedProcessor.getInstance().getEmigratedWaveRewardPrototype(emigratedInfo.getPersonCount(), emigratedInfo.getCurrentWave());
		// With no prototype, the method prints a console line and grants nothing; the caller still
		// clears the flag and replies.
		if (waveRewardPro == null) {
			System.err.println("过关斩将五关奖励【出错】");
			return;
		}
		PlayerInfo playerInfo = user.getPlayerInfo();
		EmigratedWaveRewardRecord waveRewardRecord = user.getCacherEmigratedWaveRewardRecord(waveRewardPro.getRewardId());
		// change tracks whether silver or gold was added, so PlayerInfo is saved once at the end
		// and only then; item grants go through ItemService and do not set it.
		boolean change = false;
		// The silver amount comes from the per-user record, while the key, treasure and gold
		// amounts come from the prototype; the record only flags those with 1.
		if (waveRewardRecord.getSilverReward() > 0) {
			change = true;
			playerInfo.plusSilver(waveRewardRecord.getSilverReward());
		}
		if (waveRewardRecord.getKeyReward() == 1) {
			ItemService.getInstance().createItem(user, waveRewardPro.getKeyItemId(), waveRewardPro.getKeyCount());
		}
		if (waveRewardRecord.getTreasureReward() == 1) {
			ItemService.getInstance().createItem(user, waveRewardPro.getTreasureItemId(), waveRewardPro.getTreasureCount());
		}
		if (waveRewardRecord.getGoldReward() == 1) {
			change = true;
			playerInfo.plusGold(waveRewardPro.getGold());
		}
		if (change) {
			PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);
		}
	}

}
