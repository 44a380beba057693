package com.wellenix.coder;

import java.util.HashMap;
import java.util.Map;

/**
 * 响应包基类. Everything put here, codeState and errInfo included, goes into headers, which the
 * subclass turns into the body.
 */
public abstract class AbstractResponse implements IResponse {

	/** Not final: GameSocketResponse._destroy sets it to null. */
	protected Map<String, Object> headers = new HashMap<String, Object>();
	private int cmd;

	@Override
	public void setHeaders(Map<String, Object> headers) {
		this.headers = headers;
	}

	@Override
	public Map<String, Object> getHeaders() {
		return headers;
	}

	@Override
	public int getCmd() {
		return cmd;
	}

	@Override
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}

	@Override
	public Object getHeader(String key) {
		return headers.get(key);
	}

	@Override
	public void put(String key, Object value) {
		headers.put(key, value);
	}

	@Override
	public void putAll(Map<String, Object> headers) {
		this.headers.putAll(headers);
	}

	/**
	 * 1 成功, -1 失败. A later call overwrites an earlier one.
	 */
	@Override
	public void setCodeState(byte codeState) {
		headers.put("codeState", codeState);
	}

	@Override
	public void setErrInfo(String errInfo) {
		headers.put("errInfo", errInfo);
	}
}
