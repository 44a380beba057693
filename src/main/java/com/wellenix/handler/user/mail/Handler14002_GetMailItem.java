/*
 * Hands out the attached items of one mail. The mail is found by the "mailId" parameter in the
 * user's cached mails and is checked in a fixed order: it must exist, have both info and inbox
 * records, carry items, and not be claimed yet. Only then is the claim flag set and passed to the
 * mail processor, and the item list, stored as JSON, is turned into items for the user.
 */
package com.wellenix.handler.user.mail;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.mail.MailProcessor;
import com.wellenix.process.mail.beans.MailDetail;
import com.wellenix.process.mail.beans.MailInBox;
import com.wellenix.process.mail.beans.MailInfo;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.item.ItemService;
import com.wellenix.service.mail.beans.MailItem;

import java.util.List;

/** <p>提取邮件附加物品</p>
 * @Description com.wellenix.handler.user.mail.Handler14002_GetMailItem.java
 */
public class Handler14002_GetMailItem extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		long mailId = request.getLongParam("mailId");
		PlayerMails playerMails = user.getCacherPlayerMails();
		MailDetail mailDetail = playerMails.getMailDetail(mailId);
		if (mailDetail == null) {
			sendError(request, "邮件已过期或者邮件不存在！");
			return;
		}
		MailInfo mailInfo = mailDetail.getMailInfo();
		if (mailInfo == null) {
			sendError(request, "严重错误！请联系GM管理员。");
			return;
		}
		MailInBox mailInBox = mailDetail.getMailInBox();
		if (mailInBox == null) {
			sendError(request, "严重错误！请联系GM管理员。");
			return;
		}
		if (!mailInBox.hasItem()) {
			sendError(request, "邮件类型错误，本邮件无附件道具。");
			return;
		}
		if (mailInBox.itemObtained()) {
			sendError(request, "已经领取过本邮件的附件道具！");
			return;
		}
		// The flag is set and handed to the processor before any item is created, so a repeated
		// request for this mail stops at the itemObtained check above.
		mailInBox.setObtainItem((byte)1);
		MailProcessor.getInstance().obtainMailInBoxItem(mailInBox);
		try {
			// fastjson parses the stored JSON array into MailItem objects, and each one's item id
			// and count go to ItemService.
			List<MailItem> itemList = JSON.parseArray(mailInfo.getItemList(), MailItem.class);
			for (MailItem mailItem : itemList) {
				ItemService.getInstance().createItem(user, mailItem.getItemId(), mailItem.getCount());
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendError(request, "领取邮件附加道具出错！");
			return;
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		// The reply echoes the raw JSON item list string from the mail info, not the items that
		// were created.
		response.put("message", mailInfo.getItemList());
		user.sendToClient(response);
	}

}
