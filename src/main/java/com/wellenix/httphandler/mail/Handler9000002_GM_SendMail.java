/*
 * Sends a GM mail. Mail parses the request and holds the title, content, recipients and items. A
 * mail with items goes out as a reward mail, one without as a system mail. The parsed fields are
 * echoed back in the response.
 */
package com.wellenix.httphandler.mail;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.httphandler.AbstractHttpHandler;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.mail.beans.Mail;

/**
 * 发送HTTP邮件
 */
public class Handler9000002_GM_SendMail extends AbstractHttpHandler {

	@Override
	public void doHandle(HttpRequest request, HttpResponse response) {
		Mail mail=new Mail(request,response);
		mail.analyzing();
		// On a parse failure the code state stays at the -1 set by the base class.
		if(!mail.isAnalyzingSuccess()) {
			//解析失败
			return;
		}
		//发送邮件，没有附件则发系统邮件
		if(mail.isHasItems()) {
			// The item list is serialized with fastjson into a JSON string for the reward mail.
			MailService.getInstance().sendRewardMail(mail.getPlayerIds(), mail.getTitle(), mail.getContent(),JSON.toJSONString(mail.getMailItemList()));
		}else {
			MailService.getInstance().sendSysMail(mail.getPlayerIds(), mail.getTitle(), mail.getContent());
		}
		response.setCodeState((byte) 1);
		response.put("title", mail.getTitle());
		response.put("content", mail.getContent());
		response.put("mailItemList", mail.getMailItemList());
		response.put("playerList", mail.getPlayerList());
	}

}
