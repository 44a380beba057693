package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.mail.MailProcessor;
import com.wellenix.process.mail.beans.MailDetail;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * 更新玩家邮件信息
 * 
 *
 *
 */
public class Response14003_UpdateMail extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response14003_UpdateMail(User user) {
		super(14003, true);

//		updateMails : 	1	[array]
//			updateState : 	1	[byte]	//系列更新状态(0-成功, 1-删除)
//			id : 		8	[long]	//邮件数据库唯一尹水ID
//			mailedId : 	2	[short]	//邮件类型id
//			sendTime : 	4	[int]	//邮件发送时间(秒)
//			count : 	2	[short]	//物品数量(固定3个单位)
//			state : 		1	[byte]	//阅读或领取(bit位, 低1位为0未读, 1已读, 2位为0已领取, 1未领取)
//			mailArgs : 	2	[Array] //邮件参数列表(邮件参数会根据邮件类型的参数配置动态变化)

		
		long currentTimemillis = System.currentTimeMillis();
		
		PlayerMails playerMails = user.getCacherPlayerMails();
		// The changed mail ids are copied and then cleared, so each change is sent once.
		Long[] updateMails = playerMails.updateSet.toArray(new Long[0]);
		playerMails.updateSet.clear();
		
		// read
		MailProcessor.getInstance().markAllAsRead(currentTimemillis, user.getId());
		playerMails.markAllAsRead(currentTimemillis);
		
		List<Map<String, Object>> mailDatas = new ArrayList<Map<String,Object>>(updateMails.length);
		for (long id : updateMails) {
			MailDetail mailDetail = playerMails.getMailDetail(id);
			// Ids no longer found in the cached mails are dropped from the list.
			if (mailDetail != null) {
				Map<String, Object> mailData = MailDetail.getMailData(mailDetail);
				mailDatas.add(mailData);
			}
		}
		
		put("updateMails", mailDatas);

	}

}
