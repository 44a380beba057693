/*
 * Serializes a GameSocketResponse into the same layout the decoder reads, always writing -1 as the
 * timestamp.
 */
package com.wellenix.coder.gamesocket;

import com.wellenix.coder.IoBufferFactory;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * socket响应编码者[MINA对应编码类]
 * 
 */
public class GameSocketEncoder extends ProtocolEncoderAdapter {

	public GameSocketEncoder() {
	}

	@Override
	public void encode(IoSession session, Object obj, ProtocolEncoderOutput out) throws Exception {

		GameSocketResponse response = null;
		try {
			// Any other object type fails this cast; the error is printed and nothing is written.
			response = (GameSocketResponse) obj;
			IoBuffer buffer = IoBufferFactory.getIoBuffer();
			doEncode(buffer, response);
			out.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The response's headers are emptied and set to null after every attempt, whether it
			// succeeded or not, so a later send of the same object no longer has them.
			if (response != null)
				response._destroy();
		}
	}

	private void doEncode(IoBuffer buffer, GameSocketResponse response) {
		byte[] arrays = response.getBody();
		buffer.put(GameHeader.Head_Mark);// 标志 Head_Mark前4字节
		// The length field counts everything after itself: a 100-byte body gives 100 + 16 = 116,
		// and 124 bytes go on the wire.
		buffer.putInt(arrays.length + GameHeader.Head_Length);// 包长度 4
		buffer.putLong(-1l); // 时间戳 8
		buffer.putInt(response.getCmd()); // 操作码 4
		buffer.putInt(arrays.length); // 包体长度 4
		buffer.put(arrays);// 包体
		buffer.flip();
	}
}
