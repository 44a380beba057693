/*
 * Builds response 9011 for a chapter full three-star notice; recordId is sent as "rewardId".
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;

public class Response9011_FullThreeStar extends GameSocketResponse {

	public Response9011_FullThreeStar(int chapterId, String msg, long recordId) {
		super(9011, true);
		put("chapterId", chapterId);
		put("msg", msg);
		put("rewardId", recordId);
	}

}
