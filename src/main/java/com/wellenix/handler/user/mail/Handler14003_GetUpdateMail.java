/*
 * Answers the request for updated mail by sending a Response14003_UpdateMail built from the user;
 * the reply's content comes entirely from that response class.
 */
package com.wellenix.handler.user.mail;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response14003_UpdateMail;
import com.wellenix.process.user.beans.User;

/** <p>获取更新的邮件信息</p>
 * @Description com.wellenix.handler.user.mail.Handler14003_GetUpdateMail.java
 */
public class Handler14003_GetUpdateMail extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		user.sendToClient(new Response14003_UpdateMail(user));
	}

}
