/*
 * Looks up GM (HTTP) command handlers by key in an injected concurrent map; setHandlerMap must run
 * before get, and it logs the handler count.
 */
package com.wellenix.net.service;

import com.wellenix.service.handler.HttpHandler;
import com.wellenix.service.handler.HttpHandlerProcess;

import java.util.concurrent.ConcurrentHashMap;

import logger.ServerLogger;

public class HttpHandlerProcessor implements HttpHandlerProcess {

	private ConcurrentHashMap<String, HttpHandler> handlerMap;

	public void setHandlerMap(ConcurrentHashMap<String, HttpHandler> handlerMap) {
		this.handlerMap = handlerMap;
		ServerLogger.warn("GM指令数量："+handlerMap.size());
	}

	@Override
	public HttpHandler get(Object key) {
		
		// Any key type works because it is turned into its String form first; a missing key
		// returns null.
		return handlerMap.get(String.valueOf(key));
	}

}
