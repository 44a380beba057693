package com.wellenix.coder.http;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.AbstractResponse;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * http响应. The put data (cmd, codeState, errInfo and the handler's keys) is the JSON body;
 * getHeaders gives only the HTTP header lines for HttpResponseEncoder.
 */
public class HttpResponse extends AbstractResponse {

	private static final Map<String, Object> HTTP_HEADERS = new LinkedHashMap<String, Object>();
	static {
		HTTP_HEADERS.put("Content-Type", "application/json;charset=" + ENCODE);
		HTTP_HEADERS.put("Connection", "close");
	}

	public HttpResponse(int cmd) {
		setCmd(cmd);
		put("cmd", cmd);
	}

	public int getResponseCode() {
		return 200;
	}

	@Override
	public Map<String, Object> getHeaders() {
		return Collections.unmodifiableMap(HTTP_HEADERS);
	}

	@Override
	public byte[] getBody() {
		return JSON.toJSONString(headers).getBytes(encoder);
	}
}
