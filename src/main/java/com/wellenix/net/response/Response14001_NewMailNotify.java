/*
 * Notifies the client of new mail by sending the size of the pending mail update set as
 * unReadCount. The set is only read here, not cleared.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.mail.beans.PlayerMails;

/**
 * 
 * 
 * 新邮件通知
 * 
 *
 *
 */
public class Response14001_NewMailNotify extends GameSocketResponse {

	/**
	 * @param playerMails
	 */
	public Response14001_NewMailNotify(PlayerMails playerMails) {
		super(14001, true);

		// unReadCount :	1	[byte]	//新邮件通知,赠送物品
		put("unReadCount", playerMails.updateSet.size());
	}

}
