/*
 * Contract for a decoded client request. It carries the MINA session the request arrived on, typed
 * readers for its parameters, and helpers for attributes keyed on that session. ENCODE names the
 * UTF-8 charset shared with the codecs.
 */
package com.wellenix.coder;

import java.nio.charset.Charset;

import org.apache.mina.core.session.IoSession;

public interface IRequest extends IPacket {

	public final static String ENCODE = "UTF-8";
	public final static Charset encoder = Charset.forName(ENCODE);

	public IoSession getSession();
	public void setSession(IoSession session);

	public String getStringParam(String key);
	public Object getObjectParam(String key);
	public long getLongParam(String key);
	public int getIntParam(String key);
	public byte getByteParam(String key);

	public void setSessionAttribute(String key, Object value);
	public Object getSessionAttribute(String key);
	public boolean containsSessionAttribute(String key);
}
