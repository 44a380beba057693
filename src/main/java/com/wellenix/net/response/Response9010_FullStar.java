/*
 * Builds response 9010 for a chapter full-star notice; recordId is sent as "rewardId".
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;

public class Response9010_FullStar extends GameSocketResponse {

	public Response9010_FullStar(int chapterId, String msg, long recordId) {
		super(9010, true);
		put("chapterId", chapterId);
		put("msg", msg);
		put("rewardId", recordId);
	}

}
