package com.wellenix.coder;

import java.util.Map;

import org.apache.mina.core.session.IoSession;

/**
 * 请求包基类. The session attribute methods act on the IoSession attribute of the same key, so a
 * value set on one request is seen by every later request of that session.
 */
public abstract class AbstractRequest implements IRequest {

	protected Map<String, Object> headers;
	private int cmd;
	private IoSession session;

	public AbstractRequest() {
	}

	public AbstractRequest(IoSession session, int cmd) {
		this.session = session;
		this.cmd = cmd;
	}

	@Override
	public void setHeaders(Map<String, Object> headers) {
		this.headers = headers;
	}

	/**
	 * Returns the live map, not a copy.
	 */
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
	public IoSession getSession() {
		return session;
	}

	@Override
	public void setSession(IoSession session) {
		this.session = session;
	}

	@Override
	public void setSessionAttribute(String key, Object value) {
		session.setAttribute(key, value);
	}

	@Override
	public Object getSessionAttribute(String key) {
		return session.getAttribute(key);
	}

	@Override
	public boolean containsSessionAttribute(String key) {
		return session.containsAttribute(key);
	}
}
