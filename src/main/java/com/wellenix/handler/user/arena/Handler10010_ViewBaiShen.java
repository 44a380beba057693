/*
 * Sends the player's current worship state, built from the user's cached jungong record and player
 * info, as a view response. It changes no state.
 */
package com.wellenix.handler.user.arena;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response10010_ViewBaiShen;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.user.beans.User;

/**
 * 查看拜神信息
 * 
 */
public class Handler10010_ViewBaiShen extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerJungong playerJungong = user.getCacherPlayerJungong();

		user.sendToClient(new Response10010_ViewBaiShen(playerJungong, user.getPlayerInfo()));

	}

}
