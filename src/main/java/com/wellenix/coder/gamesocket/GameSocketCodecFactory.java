package com.wellenix.coder.gamesocket;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * socket编解码工厂. Both codecs keep no state of their own (the decoder buffers in the session), so
 * every session shares one of each.
 */
public class GameSocketCodecFactory implements ProtocolCodecFactory {

	private final ProtocolEncoder encoder = new GameSocketEncoder();
	private final ProtocolDecoder decoder = new GameSocketDecoder();

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return encoder;
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return decoder;
	}
}
