/*
 * Serializes an HttpResponse into one auto-expanding buffer: an HTTP/1.1 status line, the
 * message's headers, a computed Content-Length, a blank line, then the raw body, written out in a
 * single call.
 */
package com.wellenix.coder.http;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.apache.mina.filter.codec.demux.MessageEncoder;

public class HttpResponseEncoder implements MessageEncoder<HttpResponse> {
	
	private static final byte[] CRLF = new byte[]{'\r', '\n'};

	@Override
	public void encode(IoSession session, HttpResponse message, ProtocolEncoderOutput out) throws Exception {
		IoBuffer buf = IoBuffer.allocate(256);
		buf.setAutoExpand(true);
		
		// Header text uses the platform default charset, while the body bytes are copied
		// unchanged.
		CharsetEncoder encoder = Charset.defaultCharset().newEncoder();
		
		// 状态响应行
		buf.putString("HTTP/1.1 ", encoder); // HTTP协议的版本号
		buf.putString(String.valueOf(message.getResponseCode()), encoder); // 状态码填在状态响应行中
		
		// Only 200, 404 and 505 get a reason phrase; any other code ends the status line right
		// after the number.
		switch (message.getResponseCode()) { // 状态码后面紧跟状态码的说明
		case 200: buf.putString(" OK", encoder); break;
		case 404: buf.putString(" Not Found", encoder); break;
		case 505: buf.putString(" HTTP Version Not Supported", encoder); break;
		}
		
		buf.put(CRLF);
		
		// 头信息
		for (Map.Entry<String, Object> entry : message.getHeaders().entrySet()) {
			buf.putString(entry.getKey(), encoder);
			buf.putString(": ", encoder);
			buf.putString(entry.getValue().toString(), encoder);
			buf.put(CRLF);
		}
		
		// 响应数据
		byte[] body = message.getBody();
		
		// 响应头标记数据长度
		buf.putString("Content-Length", encoder);
		buf.putString(": ", encoder);
		// The length is the body's byte count, added after whatever headers the message carries.
		buf.putString(String.valueOf(body.length), encoder);
		buf.put(CRLF); // 头结束
		
		// 正文
		buf.put(CRLF);
		buf.put(body);
		
		// flip sets the limit to the bytes written and rewinds to zero, so the output reads the
		// whole response.
		buf.flip();
		out.write(buf);
	}

}
