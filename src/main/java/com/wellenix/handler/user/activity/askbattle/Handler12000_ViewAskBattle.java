/*
 * Answers command 12000 by filling a response through askBattle with the current time and sending
 * it to the player. main prints the same window checks against the system clock for a manual run.
 */
package com.wellenix.handler.user.activity.askbattle;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.user.beans.User;

import java.util.List;

/**
 * <p>
 * Title:Handler12000_ViewAskBattle
 * </p>
 * <p>
 * Description:请求军务活动
 * </p>
 * 
 */
public class Handler12000_ViewAskBattle extends AbstractAskBattleHandler {

	public Handler12000_ViewAskBattle() {
	}

	@Override
	public void handler(User user, IRequest request) {
		long currentTimemillis = System.currentTimeMillis();
		GameSocketResponse response = new GameSocketResponse(12000, true);
		// askBattle reads the player's last claim time from the cached info, so the reply reflects
		// any earlier claim.
		askBattle(user, response, currentTimemillis);

		user.sendToClient(response);
	}

	/**
	 * The remaining times are printed through leftTime, which measures from the system clock
	 * rather than currentTimemillis.
	 */
	public static void main(String[] args) {
		long currentTimemillis = System.currentTimeMillis();

		// 取得活动时间段
        List<int[][]> timeBucketList = Ask_Battle_Time; // 时间集合
        long[] timeBucket = getAskBattleTimeBucket(timeBucketList, currentTimemillis);
        // 当前是否是活动的时间
        if (timeBucket == null) {
            System.out.println("当前【不是】活动时间！");
        } else {
            System.out.println("当前【是】活动时间！");
        }

        // 距离【下次活动开始时间】，还有多少时间。
        long nextBeginTime = nextAskBattleActivityBeginTime(timeBucketList, currentTimemillis);
        System.out.println("距离【下次活动开始时间】还有：" + leftTime(nextBeginTime));

        // 距离【本次活动结束时间】，还有多少时间。
        long currentEndTime = currentAskBattleActivityEndTime(timeBucketList, currentTimemillis);
        // Outside a window this prints the time until the next window's end, as
        // currentAskBattleActivityEndTime gives.
        System.out.println("距离【本次活动结束时间】还有：" + leftTime(currentEndTime));
	}
}
