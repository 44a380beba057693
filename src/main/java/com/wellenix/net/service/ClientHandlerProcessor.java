/*
 * Looks up client command handlers by key in an injected concurrent map; setHandlerMap must run
 * before get, and it logs how many handlers were registered.
 */
package com.wellenix.net.service;

import com.wellenix.service.handler.ClientHandler;
import com.wellenix.service.handler.ClientHandlerProcess;

import java.util.concurrent.ConcurrentHashMap;

import logger.ServerLogger;

public class ClientHandlerProcessor implements ClientHandlerProcess {
	
	private ConcurrentHashMap<String, ClientHandler> handlerMap;

	public void setHandlerMap(ConcurrentHashMap<String, ClientHandler> handlerMap) {
		this.handlerMap = handlerMap;
		ServerLogger.warn("客户端指令数量："+handlerMap.size());
	}

	@Override
	public ClientHandler get(Object key) {
		
		// The key is converted with String.valueOf, so Integer 5 and "5" find the same handler; an
		// unknown key gives null.
		return handlerMap.get(String.valueOf(key));
	}

}
