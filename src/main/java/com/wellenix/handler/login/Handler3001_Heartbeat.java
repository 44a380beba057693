/*
 * Answers a heartbeat and, for a logged-in session, uses it to poll for new mail and push pending
 * user updates. The success reply is sent first, whatever the session state; sessions without a
 * username attribute, or whose user is no longer online, get nothing more. checkMail fetches mail
 * only when isCheckTime allows, and records the check time before fetching, so a null mail list
 * still counts as a check.
 */
package com.wellenix.handler.login;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.mail.beans.MailDetail;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.user.UserService;

import java.util.List;

public class Handler3001_Heartbeat  extends AbstractLoginHandler{

	@Override
	public void handler(IRequest request) {
		sendToClient(request.getSession(), new GameSocketResponse(request.getCmd(), true));
		if(request.containsSessionAttribute(GameConstants.Username_Key)) {
			String username = String.valueOf(request.getSessionAttribute(GameConstants.Username_Key));
			User user = UserService.getInstance().getOnlineUserByUsername(username);
			if(user == null) {
				return;
			}
			checkMail(user);
			user.checkUpdate();
		}
	}

	private void checkMail(User user) {
		PlayerMails playerMails = user.getCacherPlayerMails();
		if(playerMails.isCheckTime()) {
			playerMails.setLastCheckTime(System.currentTimeMillis());
			List<MailDetail> mailDetailList = MailService.getInstance().getCacherMailDetailList(user.getId());
			if(mailDetailList == null) {
				return;
			}
			for(MailDetail mailDetail : mailDetailList) {
				playerMails.addMail(mailDetail);
			}
		}
	}
	
	
}
