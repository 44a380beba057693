/*
 * Builds response 15001 for a single system announcement, sending type 1 with the event's count
 * and content.
 */
package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.service.announcement.events.IAnnouncement;

public class Response15001_SystemAnnouncement extends GameSocketResponse {

	public Response15001_SystemAnnouncement(IAnnouncement event) {
		super(15001, true);
		put("type", (byte)1);
		put("count", event.getCount());
		put("content", event.getContent());
	}

}
