/*
 * Groups the activity handlers under AbstractUserHandler without changing its request flow;
 * subclasses still implement handler.
 */
package com.wellenix.handler.user.activity;

import com.wellenix.handler.user.AbstractUserHandler;

/**
 * <p>
 * Title:AbstractActivityHandler
 * </p>
 * <p>
 * Description:有关活动的操作（继承AbstractUserHandler）
 * </p>
 * 
 */
public abstract class AbstractActivityHandler extends AbstractUserHandler {

	public AbstractActivityHandler() {
	}

}
