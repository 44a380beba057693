/*
 * Answers this request through sendNullResponse from the base handler, sending no prototype data.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;

/**
 * 消耗道具原型数据请求，只返回空响应
 * 
 */
public class Handler4014_CosumeItemPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		sendNullResponse(request);
	}

}
