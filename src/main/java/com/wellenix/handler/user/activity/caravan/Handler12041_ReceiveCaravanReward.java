/*
 * Handles a claim of one pending caravan reward. After checking that a caravan is pending, it
 * picks a reward row from the activity table by weight. For the silver item it swaps the table
 * count for a prestige-based amount, reduced by how many claims were already made today. It then
 * takes one pending caravan off, counts the claim, grants the item, saves the caravan state and
 * marks the user's caravan as changed.
 */
package com.wellenix.handler.user.activity.caravan;

import com.wellenix.coder.IRequest;
import com.wellenix.constants.ItemConstants;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.activity.beans.ActivityCaravan;
import com.wellenix.process.activity.beans.CaravanRewardPrototype;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.level.beans.PrestigePrototype;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.ItemService;
import com.wellenix.util.MathUtil;
import com.wellenix.util.Probability;

import java.util.List;

/**
 * 领取商队奖励
 * 
 */
public class Handler12041_ReceiveCaravanReward extends AbstractActivityHandler {

	@Override
	public void handler(User user, IRequest request) {

		PlayerInfo playerInfo = user.getPlayerInfo();
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivityCaravan activityCaravan = playerActivity.getActivityCaravan();
		// With no pending caravan the request fails before anything is drawn or changed.
		if (activityCaravan.getCaravanNumber() == 0) {
			sendError(request, "当前没有商队奖励啊！");
			return;
		}

		// Every table row goes in with its weight, and compute() is called after all rows are in
		// and before the draw reads the tool.
		Probability<CaravanRewardPrototype> tool = new Probability<>();
		List<CaravanRewardPrototype> rewardList = ActivityProcessor.getInstance().getCaravanRewardList();
		for (CaravanRewardPrototype pro : rewardList) {
			tool.put(pro, pro.getWeight());
		}
		tool.compute();

		// The row is chosen by passing ObjectValue a random value bounded by the total weight.
		CaravanRewardPrototype caravanRewardPro = Probability.ObjectValue(tool, MathUtil.randomInt(tool.getWeightSum()));
		int itemId = caravanRewardPro.getItemId();
		int rewardCount = caravanRewardPro.getItemCount();
		// For this item, the amount comes from the player's prestige caravan value, not the table.
		// Example with 1000: claims 0–1 today give 1000, claims 2–4 give 200, and claims 5+ give
		// 100. The cast truncates, so 7 * 0.2 gives 1.
		if (itemId == ItemConstants.Item_Silver_1000001) {
			PrestigePrototype prestigePro = PlayerPrestigeTable.getInstance().getPrestigePrototype(playerInfo.getPrestigeLevel());
			rewardCount = prestigePro.getCaravanRewardSilver();
			if (activityCaravan.getTodayCaravanObtainCount() >= 2) {
				if (activityCaravan.getTodayCaravanObtainCount() < 5) {
					rewardCount = (int) (rewardCount * 0.2);
				} else {
					rewardCount = (int) (rewardCount * 0.1);
				}
			}
		}
		// The counters change only after the amount is set, so a claim sees the count from before
		// itself: the first claim of the day reads 0.
		activityCaravan.reduceCaravanNumber(1);
		activityCaravan.plusTodayCaravanObtainCount(1);

		ItemService.getInstance().createItem(user, itemId, rewardCount);

		// The caravan state is saved after the item is granted, and then the user is flagged so
		// the change is sent on.
		ActivityProcessor.getInstance().updateActivityCaravan(activityCaravan);
		user.UpdateCaravan(true);
	}

}
