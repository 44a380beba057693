/*
 * Cleans up after one closed client connection. It reads the user id, clears the connection's
 * queue and looks the user up among online users; if no user is found it only logs. Otherwise it
 * writes the logout log. It removes the connection, the in-memory user and the cached mail data
 * only while the user still points at this same connection, and then it raises
 * UserService.logoutEvent.
 */
package com.wellenix.taskmanager.tasks;

import com.wellenix.GameServerLauncher;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.conn.ClientConnManager;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.user.UserService;

import logger.LoginLogger;

import org.apache.log4j.Logger;

public class R_SessionClose implements Runnable{

	protected static final Logger logger = Logger.getLogger(R_SessionClose.class);
	
	private final ClientConn conn;
	
	public R_SessionClose(ClientConn conn) {
		this.conn = conn;
	}

	@Override
	public void run() {
		long userId = conn.getUserId();
		conn.clearQueue();
		
		ClientConnManager clientConnManage = GameServerLauncher.getClientConnManager();
		User user = UserService.getInstance().getOnlineUserById(userId);
		if (user == null) {
			logger.info("用户【"+conn.getUsername()+"】离开游戏，他本次没有登录进来游戏。");
		} else {
			//用户离开游戏日志
			LoginLogger.logoutInfo(user.getPlayerInfo(), conn.getSession());
			
			logger.info("用户【"+conn.getUsername()+"】离开游戏。");
			// A connection kicked by a later login leaves that login's user, conn and mail in place.
			if (user.getConn() == conn) {
				logger.info("移除用户【"+conn.getUsername()+"】的玩家网络连接。");
				clientConnManage.removeClientConn(conn.getUserId());
				
				logger.info("移除用户【"+conn.getUsername()+"】的玩家内存数据。");
				UserService.getInstance().removeUser(conn.getUserId());
				
				logger.info("移除用户【"+conn.getUsername()+"】的玩家邮件通知数据。");
				MailService.getInstance().removeCacherMailDetailList(userId);
			}

			logger.info("用户【"+userId+"】离开游戏，操作结束！");
			// Raised for every user that was found, whether or not this connection was still the
			// user's current one.
			UserService.getInstance().logoutEvent(conn.getUsername(), conn.getSession(), conn.getCloseReason());
		}
	}

}
