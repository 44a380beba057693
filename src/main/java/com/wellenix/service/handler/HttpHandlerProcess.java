/*
 * Returns the HttpHandler for a given command object; implementations choose how.
 */
package com.wellenix.service.handler;

public interface HttpHandlerProcess {
	
	public HttpHandler get(Object cmd);

}
