/*
 * Contract for an announcement event: it is filtered by trigger, given a time and id, ranked by
 * priority and rendered as content.
 */
package com.wellenix.service.announcement.events;

public interface IAnnouncement {

	byte Normal_Announcement = 0;
	byte System_Announcement = 1;
	
	boolean trigger();
	void setIncId(long incId);
	int getPriority();
	void setTime(long time);
	long getTime();
	String getContent();
	int getCount();
}
