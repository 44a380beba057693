/*
 * Grants the pending sign-in reward once. A nonzero reward id on the sign-in activity marks a
 * waiting reward. The handler looks that reward up, derives how many item entries to give from the
 * sign-in count, and creates each item. It then resets the id to 0 and saves the activity so the
 * same reward cannot be claimed again.
 */
package com.wellenix.handler.user.activity.signin;

import com.wellenix.coder.IRequest;
import com.wellenix.constants.ItemConstants;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivitySignIn;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.login.LoginProcessor;
import com.wellenix.process.login.beans.SignInReward;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.ItemService;

/**
 * 领取签到奖励
 * 
 */
public class Handler12031_ReceiveSignIn extends AbstractActivityHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerInfo playerInfo = user.getPlayerInfo();

		PlayerActivity playerActivity = user.getPlayerActivity();

		ActivitySignIn activitySignIn = playerActivity.getActivitySignIn();

		int signInRewardId = activitySignIn.getSignInRewardId();

		// Zero is the single marker for nothing to claim, covering both an already claimed reward
		// and one never earned.
		if (signInRewardId == 0) {
			sendError(request, "已经领取过奖励，或者没有奖励。");
			return;
		}

		SignInReward signInReward = LoginProcessor.getInstance().getSignInReward(signInRewardId);

		// The static helper turns the cumulative sign-in count into the value passed to
		// getRewardItems.
		int rewardCount = SignInReward.getRewardCount(activitySignIn.getSignInCount());

		// 获取物品奖励
		int[][] items = signInReward.getRewardItems(rewardCount);
		// Each entry is a pair: index 0 is the item id and index 1 is the configured quantity.
		for (int[] item : items) {
			int itemId = item[0];
			int count = item[1];
			if (itemId == ItemConstants.Item_Silver_1000001) {// 数量取声望等级配置的签到奖励银两
				// Uses the player's current prestige level, so the configured count for this item
				// is ignored.
				PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(playerInfo.getPrestigeLevel());
				count = prestigePro.getSigninRewardSilver();
			}
			ItemService.getInstance().createItem(user, itemId, count);
		}

		// The id is cleared only after all items are created. Because the check above reads this
		// in-memory value, a second claim fails even before the update below is persisted.
		activitySignIn.setSignInRewardId(0);

		// 更新签到信息到数据库
		ActivityProcessor.getInstance().updateActivitySignIn(activitySignIn);

		sendNullResponse(request);
	}

}
