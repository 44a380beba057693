/*
 * Accepts this request and does nothing: the body is empty, so no reply is sent.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;

/**
 * 兵器原型数据请求，不做任何处理
 * 
 */
public class Handler4010_TreasurePrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
	}

}
