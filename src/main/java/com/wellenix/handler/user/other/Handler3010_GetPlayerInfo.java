/*
 * Sends the player's own info back to the client by wrapping the user's PlayerInfo in a
 * Response3010_PlayerInfo, with no checks of its own.
 */
package com.wellenix.handler.user.other;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response3010_PlayerInfo;
import com.wellenix.process.user.beans.User;

/** <p>获取主角信息</p>
 * @Description com.wellenix.handler.user.other.Handler3010_GetPlayerInfo.java
 */
public class Handler3010_GetPlayerInfo extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		user.sendToClient(new Response3010_PlayerInfo(user.getPlayerInfo()));
	}

}
