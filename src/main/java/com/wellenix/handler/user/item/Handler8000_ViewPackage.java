/*
 * Sends the calling user's package back to the client as a Response8000_ViewPackage, with no
 * request parameters read.
 */
package com.wellenix.handler.user.item;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response8000_ViewPackage;
import com.wellenix.process.user.beans.User;

/**
 * 查看玩家背包
 * 
 */
public class Handler8000_ViewPackage extends AbstractUserHandler {
	@Override
	public void handler(User user, IRequest request) {

		user.sendToClient(new Response8000_ViewPackage(user.getPlayerPackage()));
	}
}
