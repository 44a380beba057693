/*
 * Declares a command handler that runs with a variable argument list.
 */
package com.wellenix.service.handler;

public interface ClientHandler {
	
	public void execute(Object... ms);

}
