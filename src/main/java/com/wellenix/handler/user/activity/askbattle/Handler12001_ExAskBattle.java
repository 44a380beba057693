/*
 * Claims the military-affairs reward once per window. Outside a window it replies with an error.
 * Inside a window it checks the player's last claim time under the user lock. An unclaimed window
 * adds 10 military orders, saves the player info and the new claim time, then sends the same view
 * response as command 12000.
 */
package com.wellenix.handler.user.activity.askbattle;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerNoBasicInfo;
import com.wellenix.process.user.beans.User;

import java.util.List;

public class Handler12001_ExAskBattle extends AbstractAskBattleHandler {

	public Handler12001_ExAskBattle() {
	}

	@Override
	public void handler(User user, IRequest request) {
		long currentTimemillis = System.currentTimeMillis();
		List<int[][]> timeBucketList = Ask_Battle_Time; // 时间集合
		long[] timeBucket = getAskBattleTimeBucket(timeBucketList, currentTimemillis); // 返回期间变量，没有为空值

		//非活动时间
		if(timeBucket == null){
			// No lock is taken and nothing is changed outside a window.
			this.sendError(request, "非活动时间！");
		}
		else{
			//得到用户的基本信息，从中得到上一次挑战的时间。
			PlayerNoBasicInfo playerNoBasicInfo = user.getCacherPlayerNoBasicInfo();
			// The claimed check, reward, saved records, last-claim time and reply are all done
			// under the user lock.
			synchronized (user.getLock()) {
				//已经玩过了
				if(isAskBattleTimeBucket(timeBucket, playerNoBasicInfo.getLastAskBattleTime())){
					this.sendError(request, "你已经领取过本次的奖励了！");
					return;
				}
				PlayerInfo playerInfo = user.getPlayerInfo();
				// 增加10军令
				playerInfo.plusJunLing(10, false);
				PlayerProcessor.getInstance().update_PlayerInfo(playerInfo);

				// 最后一次军务挑战时间
				playerNoBasicInfo.setLastAskBattleTime(currentTimemillis);
				PlayerProcessor.getInstance().update_PlayerNoBasicInfo(playerNoBasicInfo);
				
				// Because the claim time was just set, askBattle here reports Ask_Battle_Used with
				// the current window's end and the next start.
				GameSocketResponse response = new GameSocketResponse(12000, true);
				askBattle(user, response, currentTimemillis);
				user.sendToClient(response);
			}
		}		
	}
}
