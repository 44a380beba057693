/*
 * Reports the online user count from UserService under "onlineCount", with code state 1.
 */
package com.wellenix.httphandler.player;

import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.httphandler.AbstractHttpHandler;
import com.wellenix.service.user.UserService;

/**
 * 查询在线人数
 */
public class Handler9000004_GM_ViewOnlinePlayerCount extends AbstractHttpHandler{

	@Override
	public void doHandle(HttpRequest request, HttpResponse response) {
		int onlinePlayerCount = UserService.getInstance().onlineCount();
		response.setCodeState((byte) 1);
		response.put("onlineCount", onlinePlayerCount);
	}
	
}
