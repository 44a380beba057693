/*
 * Base for login-stage socket handlers: doHandle runs the subclass handler, logs any exception
 * with the class name, and closes the DB connection whether or not the handler throws.
 */
package com.wellenix.handler.login;

import com.wellenix.coder.IRequest;
import com.wellenix.handler.AbstractSocketHandler;

import logger.ServerLogger;

public abstract class AbstractLoginHandler extends AbstractSocketHandler{

	@Override
	public void doHandle(IRequest request) {
		try {
			handler(request);
		} catch (Exception e) {
			ServerLogger.error(new StringBuilder(this.getClass().getName())
        	.append(" - throws RuntimeException : ").toString(), e);
			return ;
		}
		finally  {
			closeDBConnection();
		}
	}
	public abstract void handler(IRequest request);
	
}
