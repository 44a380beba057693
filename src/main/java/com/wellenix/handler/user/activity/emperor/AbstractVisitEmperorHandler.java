/*
 * Shared by the emperor-visit handlers: state codes sent to the client, and the gold cost charged
 * per counted visit when recovering.
 */
package com.wellenix.handler.user.activity.emperor;

import com.wellenix.handler.user.activity.AbstractActivityHandler;

/**
 * 微服私访处理
 * 
 */
public abstract class AbstractVisitEmperorHandler extends AbstractActivityHandler {

	static final byte Emperor_State_Completed = 0;
	static final byte Emperor_State_Interrupt = 1;
	static final byte Emperor_State_Normal = 2;
	
	static final int Find_Need_Gold = 50;
	
}
