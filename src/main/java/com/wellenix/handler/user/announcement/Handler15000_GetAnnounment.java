/*
 * Sends the client the announcement events currently held by the shared Announcements instance,
 * wrapped in a normal-announcement response. It reads and changes no player state.
 */
package com.wellenix.handler.user.announcement;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.net.response.Response15000_NormalAnnouncement;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.announcement.events.IAnnouncement;

/**
 * 获取公告
 * 
 */
public class Handler15000_GetAnnounment extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		IAnnouncement[] events = Announcements.getInstance().getEvents();
		user.sendToClient(new Response15000_NormalAnnouncement(events));
	}

}
