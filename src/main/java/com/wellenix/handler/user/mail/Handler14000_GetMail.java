/*
 * Handles the request for a player's whole mailbox. It reads the cached mail list, marks every
 * mail read in both the mail processor and the cached player mails, then sends one data map per
 * mail back under "mailDatas".
 */
package com.wellenix.handler.user.mail;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.mail.MailProcessor;
import com.wellenix.process.mail.beans.MailDetail;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** <p>获取所有邮件信息</p>
 */
public class Handler14000_GetMail extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		PlayerMails playerMails = user.getCacherPlayerMails();
		List<MailDetail> mailList = playerMails.getMailDetailList();
		long now = System.currentTimeMillis();
		// The same now value goes to both calls, so the stored record and the cache carry one
		// identical read time.
		MailProcessor.getInstance().markAllAsRead(now, user.getId());
		playerMails.markAllAsRead(now);
		List<Map<String, Object>> mailDatas = new ArrayList<>(mailList.size());
		for (MailDetail mailDetail : mailList) {
			mailDatas.add(MailDetail.getMailData(mailDetail));
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("mailDatas", mailDatas);
		user.sendToClient(response);
	}

}
