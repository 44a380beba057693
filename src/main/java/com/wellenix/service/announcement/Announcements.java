/*
 * Queues normal announcements that pass their trigger check, and a background task moves them into
 * a seven-slot array keyed by the ten-second block of the event's second-of-minute. A slot's event
 * is replaced when the slot is empty, when the new event has a smaller priority number, or when
 * the new event is more than ten seconds newer. System announcements skip the queue and go
 * straight to every user in the online-users map.
 */
package com.wellenix.service.announcement;

import com.wellenix.net.response.Response15001_SystemAnnouncement;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.announcement.events.IAnnouncement;
import com.wellenix.service.user.UserService;
import com.wellenix.util.DateUtil;

import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

public class Announcements {
	
	private final static AtomicLong incId = new AtomicLong();
	
	private static final Announcements instance = new Announcements();
	
	private Announcements(){
		init();
	}
	
	public final static Announcements getInstance(){
		return instance;
	}
	
	/**
	 * Condition of the worker loop; after it is set false, the worker exits once the next event
	 * has been taken and handled.
	 */
	private boolean run = true;
	
	public boolean isRun() {
		return run;
	}

	public void setRun(boolean run) {
		this.run = run;
	}

	private void init(){
		Runnable r = new Runnable(){
			public void run() {
				while(isRun()){
					try {
						IAnnouncement event = Announcements.this.delayEventQueue.take();
						// Second 0–59 divided by 10 gives 0–5, e.g. second 37 goes to slot 3, so
						// slot 6 is never filled here.
						int index = DateUtil.getCalendar(event.getTime()).get(Calendar.SECOND) / 10 ;
						IAnnouncement oldEvent = Announcements.this.events[index];
						if(oldEvent == null){
							Announcements.this.events[index]=event;
							continue;
						}
						// Smaller number wins, so a priority-1 event replaces a priority-16 event
						// in the same slot.
						if(oldEvent.getPriority() > event.getPriority()){
							Announcements.this.events[index]=event;
							continue;
						}
						// An event more than 10000 ms older is replaced even when it has the
						// higher rank.
						if(oldEvent.getTime() + 10000 < event.getTime()){
							Announcements.this.events[index]=event;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		};
		ThreadPoolManager.getInstance().executeTask(r);
	 }
	
	private final IAnnouncement events[] = new IAnnouncement[7];
	private final LinkedBlockingQueue<IAnnouncement> delayEventQueue = new LinkedBlockingQueue<IAnnouncement>();

	public IAnnouncement[] getEvents() {
		return events;
	}

	public void systemAnnouncement(IAnnouncement event){
		
		// Iterates over an array copy of the online users rather than over the map itself.
		for(User user : UserService.getInstance().getOnlineUsers().values().toArray(new User[0])){
			user.sendToClient(new Response15001_SystemAnnouncement(event));
		}
	}
	
	public void normalAnnouncement(IAnnouncement event){
		System.out.println("收到公告：");
		if(event.trigger()){
			System.out.println("加入公告延迟队列！");
			// The queue time chosen here decides the slot and later ages the event out.
			event.setTime(System.currentTimeMillis()); 
			event.setIncId(incId.incrementAndGet());
			delayEventQueue.add(event);
		}
	}
	
	
}
