/*
 * Declares an HTTP handler that runs with a variable argument list.
 */
package com.wellenix.service.handler;

public interface HttpHandler {
	
	public void execute(Object... ms);

}
