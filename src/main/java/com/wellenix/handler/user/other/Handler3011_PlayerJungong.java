/*
 * Sends the player's current jungong value and its recover time to the client.
 */
package com.wellenix.handler.user.other;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.user.beans.User;

/** <p>玩家军功相关信息</p>
 * @Description com.wellenix.handler.user.other.Handler3011_PlayerJungong.java
 */
public class Handler3011_PlayerJungong extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerJungong pj = user.getCacherPlayerJungong();
		// checkRecover is given the current time before either value is read, so the reply carries
		// whatever state that call leaves.
		pj.checkRecover(System.currentTimeMillis());
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("jungong", pj.getJungong());
		response.put("recoverTime", pj.getRecoverJungongTime());
		user.sendToClient(response);
	}

}
