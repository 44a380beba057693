/*
 * Holds the first two fields of a packet, the four-byte mark and the length field, read in that
 * order from a buffer. toBuffer writes them back in the same order and flips the buffer so it is
 * ready to read or send.
 */
package com.wellenix.coder.gamesocket;

import com.wellenix.coder.IoBufferFactory;

import org.apache.mina.core.buffer.IoBuffer;

public class GameHeader {

	/**头标识*/
	public static final byte[] Head_Mark = new byte[]{'G', 'a', 'm', 'e'};
	/**包头长度16*/
	public static final int Head_Length = 16;
	/**包长度字段的上限，与连接的最大读缓冲512K相同*/
	public static final int Max_Length = 512 * 1024;

	private byte[] mark = new byte[4];
	private int msgLength;//长度Integer

	public GameHeader(IoBuffer data) {
		data.get(mark);//标志[0-3]
		msgLength = data.getInt();//体积length[4-7]
	}

	public IoBuffer toBuffer() {
		IoBuffer buf = IoBufferFactory.getIoBuffer();
		buf.put(mark);
		buf.putInt(msgLength);
		buf.flip();
		return buf;
	}
}
