/*
 * Hands out heap (non-direct) MINA buffers from one shared cached allocator; each starts at 512
 * bytes and grows or shrinks as needed.
 */
package com.wellenix.coder;

import org.apache.mina.core.buffer.CachedBufferAllocator;
import org.apache.mina.core.buffer.IoBuffer;

public class IoBufferFactory {

	private static final CachedBufferAllocator alloctor = new CachedBufferAllocator();

	public static IoBuffer getIoBuffer() {
		return alloctor.allocate(512, false).setAutoExpand(true).setAutoShrink(true);
	}

}
