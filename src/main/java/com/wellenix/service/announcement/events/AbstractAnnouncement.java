/*
 * Base class for announcement events that holds the sequence id and timestamp the queue assigns;
 * subclasses supply the trigger, priority, content and count.
 */
package com.wellenix.service.announcement.events;

public abstract class AbstractAnnouncement implements IAnnouncement {

	protected long incId;
	protected long time;

	public void setIncId(long _incId) {
		this.incId = _incId;
	}
	
	@Override
	public void setTime(long _time) {
		this.time = _time;
	}
	
	@Override
	public long getTime(){
		return this.time;
	}
}
