/*
 * Runs every request from a logged-in player through a shared path before the subclass sees it. A
 * request that fails the client-state check gets an error reply and its connection closed.
 * Otherwise the online user is looked up by the username in the session, and the story, guide,
 * notice and sign-in checks run. A pending sign-in sends the sign-in view instead of calling
 * handler, except for command 12031. Every path that reaches the lookup ends with checkUpdate on
 * the user and closes the database connection, even when an exception is logged.
 */
package com.wellenix.handler.user;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.CmdConstants;
import com.wellenix.constants.GameConstants;
import com.wellenix.handler.AbstractSocketHandler;
import com.wellenix.net.response.Response12030_ViewSignIn;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;

import logger.ServerLogger;

/**
 * <p>
 * Title:AbstractUserHandler
 * </p>
 * <p>
 * Description:玩家的抽象处理类
 * </p>
 * 
 */
public abstract class AbstractUserHandler extends AbstractSocketHandler {
	public AbstractUserHandler() {
	}

	@Override
	public void doHandle(IRequest request) {
		// A true result from checkClientState means the client is in the wrong state, so the
		// request is rejected here and never reaches the lookup or the finally block.
		if(this.checkClientState(request)){
			this.sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), "错误的状态!"));
			this.closeClientConn(request, "未登录，就发送了其它的协议。");
			return;
		}
		
		try {
			// 每次点进去的时候，就操作下面的。
			long currentTimemillis = System.currentTimeMillis();

			// String.valueOf turns a missing attribute into the text "null", so the lookup
			// receives a string rather than null.
			String username = String.valueOf(request.getSession().getAttribute(GameConstants.Username_Key));
			User user = UserService.getInstance().getOnlineUserByUsername(username);			

			// 判断是否需要展示故事或引导
			if(!this.checkStory(user, currentTimemillis) && !this.checkGuide(user, currentTimemillis)) {
				this.checkNotice(user, currentTimemillis);

				// A pending sign-in replaces this request's own handling with the sign-in view; the
				// claim itself (12031) is let through.
				Boolean signIn = this.checkSignIn(user, currentTimemillis);
				// 需要签到的话。
				if (signIn && request.getCmd() != CmdConstants.CMD_12031) {
					user.sendToClient(new Response12030_ViewSignIn(user));
				} else {
					this.handler(user, request);
				}
			}

			// 每次结束之前，推送一波版本，对缓存中的数据。
			user.checkUpdate();
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so the client gets no reply from this layer;
			// the finally block still closes the connection.
			ServerLogger.error(this.getClass().getName() + " - throws RuntimeException : ", e);
			return;
		} finally {
			this.closeDBConnection();
		}

	}

	/**
	 * Called only after the user lookup, and only when no sign-in is pending or the command is
	 * 12031.
	 */
	public abstract void handler(User user, IRequest request);
	
	/**
	 * Story, guide and notice checks return false; the sign-in check asks the player's sign-in.
	 */
	private boolean checkStory(User user, long currentTimemillis){
		return false;
	}

	private boolean checkGuide(User user, long currentTimemillis){
		return false;
	}

	private boolean checkNotice(User user, long currentTimemillis){
		return false;
	}

	/**
	 * A true result makes doHandle send the sign-in view in place of the subclass handler.
	 */
	private boolean checkSignIn(User user, long currentTimemillis){
		return user.getPlayerActivity().getActivitySignIn().signIn(currentTimemillis);
	}
	
}
