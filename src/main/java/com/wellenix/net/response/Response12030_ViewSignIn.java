/*
 * Builds the sign-in panel reply from the player's ActivitySignIn: the current reward id, the
 * remaining, total and maximum sign-in counts, and a preview of reward items based on the
 * remaining count.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.activity.beans.ActivitySignIn;
import com.wellenix.process.login.LoginProcessor;
import com.wellenix.process.login.beans.SignInReward;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;

/**
 * 
 * 
 * 打开签到面板
 * 
 *
 *
 */
public class Response12030_ViewSignIn extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response12030_ViewSignIn(User user) {
		super(12030, true);

//		rewardId : 	1	[byte]	//当前签到的奖励id
//		count : 	1	[byte]	//剩余签到次数
//		totalCount :1	[byte]	//累计签到天数
//		maxCount :  1	[byte]	//最大累计签到次数
//		rewardCount:1	[byte]	//最大累计可领奖次数
//		----------------------------------------//
//		rewardDataList : 4	[Array] //签到奖励可预览的的配置列表
		
//				itemId : 2	[short]	//道具id
//				number : 2	[short]	//道具数量
		
		PlayerActivity playerActivity = user.getPlayerActivity();
		ActivitySignIn activitySignIn = playerActivity.getActivitySignIn();
		put("rewardId", activitySignIn.getSignInRewardId());
		put("count", activitySignIn.getSignInCount());
		put("totalCount", activitySignIn.getTotalSignInCount());
		put("maxCount", activitySignIn.getMaxSignInCount());
		
		// Reward configuration is looked up by the same rewardId sent above, so the preview
		// matches the reward the client shows.
		SignInReward signInReward = LoginProcessor.getInstance().getSignInReward(activitySignIn.getSignInRewardId());
		// rewardCount comes from the remaining sign-in count, not the total. The same value is
		// sent to the client and passed to getRewardDataList.
		int rewardCount = SignInReward.getRewardCount(activitySignIn.getSignInCount());
		put("rewardCount", rewardCount);
		
		put("rewardDataList", signInReward.getRewardDataList(rewardCount));

	}
}
