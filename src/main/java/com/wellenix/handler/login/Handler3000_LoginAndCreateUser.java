/*
 * Logs a player in by username, creating the user record on first login, and binds the loaded user
 * to this connection. The handler refuses connections already in game or closed, normalizes the
 * username, and kicks an older live connection for the same online user. It then loads the user
 * and replaces its entries in the online-user and connection registries with the new pair. Finally
 * it marks the connection IN_GAME, computes recovery from the login time and replies with success.
 * handler is synchronized, so logins through one handler instance run one at a time.
 */
package com.wellenix.handler.login;

import com.wellenix.GameServerLauncher;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.conn.ClientConn.ClientState;
import com.wellenix.net.conn.ClientConnManager;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.user.UserService;
import com.wellenix.util.SessionAttributeUtil;

import logger.LoginLogger;

import org.apache.log4j.Logger;

public class Handler3000_LoginAndCreateUser extends AbstractLoginHandler{
	
	private static final Logger logger = Logger.getLogger(Handler3000_LoginAndCreateUser.class);
	
	@Override
	public synchronized void handler(IRequest request) {
		// A single timestamp serves both user creation and recovery computation.
		long now = System.currentTimeMillis();
		ClientConn clientConn = SessionAttributeUtil.getClientConn(request.getSession()); 
		if(clientConn.getState() == ClientState.IN_GAME) {
			sendError(request,"重复登录！");
			return;
		}else if(clientConn.getState() == ClientState.CLOSED) {
			sendError(request,"登录，连接已经断开！");
			return;
		}
		String username = request.getStringParam("username");
		logger.info("玩家【" + username + "】进行登录操作");
		if(username == null || "".equals(username)) {
			sendError(request,"用户名不能为空");
			return;
		}
		// Length is checked after trimming and lowercasing, so "  Abc " becomes "abc", has length
		// 3 and is refused.
		username = username.trim().toLowerCase();
		if(username.length() < 4 || username.length() > 16) {
			sendError(request,"用户名长度范围4-16");
			return;
		}
		UserService.getInstance().loginEvent(username, request.getSession());
		User user = UserService.getInstance().getOnlineUserByUsername(username);
		if(user != null) {
			logger.info("玩家【" + username + "】在服务器内，准备执行踢人。");
			//踢掉之前未关闭的连接
			ClientConnManager connManage = GameServerLauncher.getClientConnManager();
			ClientConn oldClientConn = connManage.getClientConn(user.getId()); 
			// An old connection is closed only if it exists and is not already CLOSED.
			if (oldClientConn != null && oldClientConn.getState() != ClientState.CLOSED) {
				closeClientConn(oldClientConn, "其他设备登录，被迫退出！");
				logger.info("玩家【" + username + "】在服务器内，踢出之前玩家。");
			}
		}
		// A username with no stored user gets one created, so loadUserInfo below can find it.
		if(!UserService.getInstance().existUserByUsername(username)) {
			//没玩家数据,创建玩家数据
			logger.info("玩家【" + username + "】在服务器内没有角色，创建。");
			UserService.getInstance().createUserInfo(username, now);
		}
		logger.info("玩家【" + username + "】加载角色。");
		user = UserService.getInstance().loadUserInfo(username);
		// The entries of a login kicked above give way to this login's user and conn.
		GameServerLauncher.getClientConnManager().removeClientConn(user.getId());
		UserService.getInstance().removeUser(user.getId());
		UserService.getInstance().putOnlineUser(user);
		logger.info("玩家【" + username + "】设置session conn user等属性。");
		request.setSessionAttribute(GameConstants.Username_Key, username);
		request.setSessionAttribute("playerId", user.getId());
		user.setConn(clientConn);
		
		clientConn.setUserId(user.getId());
		clientConn.setUsername(username);
		// IN_GAME is the state that makes a second login on this connection fail at the first
		// check.
		clientConn.setState(ClientState.IN_GAME);
		GameServerLauncher.getClientConnManager().addClientConn(user.getId(), clientConn);
		logger.info("玩家【" + username + "】计算恢复等信息。");
		user.clearUpdate();
		//计算军令、体力恢复
		user.computeRecover_JunLing_TiLi(now);
		LoginLogger.loginInfo(user.getPlayerInfo(), request.getSession());
		sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), true));
	}
	
}
