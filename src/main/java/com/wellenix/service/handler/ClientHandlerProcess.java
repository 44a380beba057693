/*
 * Returns the ClientHandler that should run a given command object.
 */
package com.wellenix.service.handler;

public interface ClientHandlerProcess {
	
	public ClientHandler get(Object cmd);

}
