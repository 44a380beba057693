package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;

/**
 * 
 * 
 * 退出游戏通知
 * 
 *
 *
 */
public class Response1001_ExitGame extends GameSocketResponse {

	/**
	 * 
	 * @param reason	退出游戏原因
	 */
	public Response1001_ExitGame(String reason) {
		// This is the only response here built with false as the second argument.
		super(1001, false);

		//message :  1	[String] //退出原因
		put("message", reason);
	}

}
