/*
 * Sends a system announcement with the GM-supplied content and a count, passed together in a
 * SystemEvent to the Announcements singleton, then reports success with a fixed message.
 */
package com.wellenix.httphandler.announcement;

import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.httphandler.AbstractHttpHandler;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.SystemEvent;

/**
 * 发送公告
 */
public class Handler9000003_GM_SendAnnouncement extends AbstractHttpHandler{

	@Override
	public void doHandle(HttpRequest request, HttpResponse response) {
		String content=request.getStringParam("content");
		int count=request.getIntParam("count");
		Announcements.getInstance().systemAnnouncement(new SystemEvent(content,count));
		// Success is set without checking the parameters, so a null content is still passed on.
		response.setCodeState((byte) 1);
		response.put("message", "已经发送成功！");
	}
	
}
