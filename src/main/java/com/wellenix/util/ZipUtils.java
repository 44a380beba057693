/*
 * Compresses a string to zlib bytes and expands such bytes back to a string. Both directions use
 * UTF-8, so non-ASCII text survives a round trip.
 */
package com.wellenix.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib压缩/解压 of UTF-8 text; the two methods are inverses.
 */
public class ZipUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static byte[] Compress(String str) {
		Deflater deflater = new Deflater();
		deflater.setInput(str.getBytes(UTF8));
		// finish must come before the loop. Without it, finished() never turns true and the loop
		// would not end.
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		while (!deflater.finished()) {
			out.write(buf, 0, deflater.deflate(buf));
		}
		// end releases the native zlib memory at once instead of waiting for garbage collection.
		deflater.end();
		return out.toByteArray();
	}

	/**
	 * Throws IllegalArgumentException on data that is not complete zlib.
	 */
	public static String UnCompress(byte[] data) {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buf);
				// Zero output while the inflater wants more input or a preset dictionary means the
				// data stopped early. Without this check the loop would spin forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					throw new IllegalArgumentException("不完整的压缩数据");
				}
				out.write(buf, 0, n);
			}
		} catch (DataFormatException e) {
			throw new IllegalArgumentException(e);
		} finally {
			inflater.end();
		}
		return new String(out.toByteArray(), UTF8);
	}
}
