/*
 * Kicks a player by nickname. The player is looked up, then their online user; if found, the base
 * closeConn sends an exit notice and closes the connection. An unknown nickname is reported as an
 * error, while an offline player is reported with success code 1 and an explanatory message.
 */
package com.wellenix.httphandler.player;

import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.httphandler.AbstractHttpHandler;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;

/**
 * K玩家
 */
public class Handler9000001_GM_KickPlayer extends AbstractHttpHandler{

	@Override
	public void doHandle(HttpRequest request, HttpResponse response) {
		String nickname = request.getStringParam("nickname");
		String reason = request.getStringParam("reason");
		System.err.println(reason);
		ClientConn conn = null;
		PlayerInfo playerInfo = PlayerProcessor.getInstance().queryPlayerInfoByNickname(nickname);
		if(playerInfo == null){
			String errorMsg = new StringBuilder("玩家【")
					.append(nickname)
					.append("】不存在于这个服务器！")
					.toString();
			response.setErrInfo(errorMsg);
			// The code state stays -1, so this counts as a failed request.
			return;
		}
		
		User user = UserService.getInstance().getOnlineUserById(playerInfo.getPlayerId());
		if(user == null) {
			String errorMsg = new StringBuilder("玩家【")
					.append(nickname)
					.append("】并不在线！")
					.toString();
			// Being offline is not treated as an error: the code is 1 and only the message
			// differs.
			response.setCodeState((byte) 1);
			response.put("message", errorMsg);
			return;
		}
		conn = user.getConn();
		// A null or empty reason falls back to the default "GM踢人" text.
		closeConn(conn, reason == null || reason.isEmpty() ? "GM踢人" : reason);

		String msg = new StringBuilder("玩家【")
				.append(nickname)
				.append("】成功被踢出游戏！")
				.toString();
				
		response.setCodeState((byte) 1);
		response.put("message", msg);
	}
}
