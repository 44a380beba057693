/*
 * Answers a view request by reading the player's plumwine activity from the user object and
 * sending its plumwine list back under the key "plumwineList", without checking or changing any
 * state.
 */
package com.wellenix.handler.user.activity.plumwine;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.activity.beans.ActivityPlumwine;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.user.beans.User;

/**
 * 查看青梅煮酒
 * 
 */
public class Handler12020_ViewPlumwine extends AbstractActivityHandler {

	@Override
	public void handler(User user, IRequest request) {

		PlayerActivity playerActivity = user.getPlayerActivity();

		ActivityPlumwine activityPlumwine = playerActivity.getActivityPlumwine();

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);

		// The use-plumwine handler replies with this same key, so the client can refresh its list
		// from either response.
		response.put("plumwineList", activityPlumwine.getPlumwineList());

		user.sendToClient(response);
	}

}
