/*
 * Holds a fixed announcement text; it never triggers by itself, its priority is always 0, and its
 * repeat count is clamped into 1..10.
 */
package com.wellenix.service.announcement.events;

public class SystemEvent extends AbstractAnnouncement {

	//公告内容
	private String content;
	//公告次数，限制在1到10之间
	private int count;
	
	public SystemEvent(String _content,int _count){
		this.content = _content;
		// Clamps the count: 0 becomes 1 and 15 becomes 10.
		this.count = Math.min(Math.max(_count, 1), 10);
	}
	
	@Override
	public boolean trigger() {
		return false;
	}

	@Override
	public int getPriority() {
		return 0;
	}

	@Override
	public String getContent() {
		return this.content;
	}

	@Override
	public int getCount() {
		return this.count;
	}

}
