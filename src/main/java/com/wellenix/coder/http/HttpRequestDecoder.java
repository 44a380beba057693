/*
 * Turns raw MINA buffers into HttpRequest messages in two passes. First, decodable checks at byte
 * level whether a whole request has arrived. Then decode parses the buffered text into a
 * header-and-parameter map. decodeBody puts a fresh HttpRequest in the shared request field before
 * parseRequest runs, because parseRequest marks that same object, so the two must run in that
 * order. Header names are stored in lower case and parameters under '@'-prefixed keys.
 */
package com.wellenix.coder.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoderAdapter;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

public class HttpRequestDecoder extends MessageDecoderAdapter {

	private static final byte[] CONTENT_LENGTH = new String("content-length:").getBytes();
	private static final byte[] TRANSFER_ENCODING = new String("transfer-encoding:").getBytes();
	
	private final CharsetDecoder decoder;
	private HttpRequest request;
	private final Logger log = Logger.getLogger(HttpRequestDecoder.class.getName());

	public HttpRequestDecoder() {
		decoder = Charset.forName("UTF-8").newDecoder();
	}

	/**
	 * 判断消息是否完整
	 */
	@Override
	public MessageDecoderResult decodable(IoSession session, IoBuffer in) {
		try {
			boolean result = messageComplete(in);
			return result ? MessageDecoderResult.OK : MessageDecoderResult.NEED_DATA;
		} catch (Exception e) {
			// Any exception while scanning, such as a Content-Length or chunk size that fails to
			// parse as a number, rejects the message instead of waiting for more bytes.
			log.error("", e);
			return MessageDecoderResult.NOT_OK;
		}
	}

	/**
	 * 对HTTP请求体进行解码
	 */
	@Override
	public MessageDecoderResult decode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		HttpRequest message = decodeBody(in);
		// Null only when the buffered bytes are not valid UTF-8.
		if (message == null) {
			return MessageDecoderResult.NOT_OK;
			
		} else {// 成功则此次消息结束
			message.setSession(session);
			out.write(message);
			return MessageDecoderResult.OK;
			
		}
	}

	/**
	 * 检查消息包是否完整
	 * @param in
	 * @return
	 * @throws Exception
	 */
	private boolean messageComplete(IoBuffer in) throws Exception {
		int last = in.remaining() - 1;
		// Fewer than four bytes cannot hold the blank line that ends the headers, so the decoder
		// waits for more.
		if (in.remaining() < 4) return false;
		
		// In the first branch, a request without a body is complete only when the buffer ends
		// exactly with the blank line after the headers; any bytes after that line keep it
		// waiting.
		if(in.get(0) == 71 && in.get(1) == 69 && in.get(2) == 84) { 
			if (in.get(last) == 10 && in.get(last - 1) == 13 && in.get(last - 2) == 10 && in.get(last - 3) == 13) return true; // 以“\r\n\r\n”（0x0d0a0d0a）结尾
				else 
					return false;
			
		} else if (in.get(0) == 80 && in.get(1) == 79 && in.get(2) == 83 && in.get(3) == 84) { 
			// eoh becomes the index just past the first CRLFCRLF, which is where the body starts.
			int eoh = -1;
			
			// 寻找分界线
			for (int i = 3; i <= last; i++) {
				if (in.get(i) == 10 && in.get(i - 1) == 13 && in.get(i - 2) == 10 && in.get(i - 3) == 13) {
					eoh = i + 1;
					break;
				}
			}
			
			if (eoh == -1) return false;
			
			// Scans each offset for a Content-Length or Transfer-Encoding header name, ignoring
			// case; the first one found decides the answer.
			for (int i = 0; i < last; i++) {
				boolean foundContentLength = false, foundTransferEncoding = false;
				for (int j = 0; j < CONTENT_LENGTH.length; j++) {
					byte c = in.get(i + j);
					if (c >= 'A' && c <= 'Z') c += 32; // 大写要转换为小写
					if (c != CONTENT_LENGTH[j]) {
						foundContentLength = false; 
						break; 
					}
					foundContentLength = true;
				}
				
				if (!foundContentLength) {
					for (int j = 0; j < TRANSFER_ENCODING.length; j++) {
						byte c = in.get(i + j);
						if (c >= 'A' && c <= 'Z') c += 32;
						if (c != TRANSFER_ENCODING[j]) {
							foundTransferEncoding = false;
							break;
						}
						foundTransferEncoding = true;
					}
				}
				
				if (foundContentLength) {
					StringBuilder contentLength = new StringBuilder();
					for (int j = i + CONTENT_LENGTH.length; j < last; j++) {
						if (in.get(j) == 13) { // 遇到“\r\n”表示header_line结尾
							break;
						}
						contentLength.append(new String(new byte[] { in.get(j) }));
					}
					// Example: if the headers end at eoh 100 and Content-Length is 20, then 120
					// buffered bytes complete the message and 119 do not.
					if (Integer.parseInt(contentLength.toString().trim()) + eoh <= in.remaining()) return true; // ”content-length“之后是分隔线，然后才是数据包
					else 
						return false;
					
					
				} else if (foundTransferEncoding) {
					int pos = eoh, offset = 0; 
					if (in.remaining() < (pos + 16)) return false; // 数据头太少，肯定是不够的，继续
					
					while (true) {
						// offset counts hex size digits from pos until a CR or the end of the
						// buffer; if there are no digits, the body is taken as complete.
						if (in.remaining() <= pos + offset || in.get(pos + offset) == 13) {
							if (offset == 0) return true;
							byte[] bytesLength = new byte[offset];
							
							for (int n = 0; n < bytesLength.length; n++) bytesLength[n] = in.get(pos + offset - bytesLength.length + n);
							int len = Integer.parseInt(new String(bytesLength), 16);
							
							if (len == 0) return true;
							// Example: for 5\r\nhello\r\n the size line has one digit, so the
							// chunk needs pos+1+2+5+2 bytes. pos then jumps ten bytes to the next
							// size line, and a size of 0 ends the scan as complete.
							if (in.remaining() < (pos + bytesLength.length + 2 + len + 2)) return false; // 没找到数据结尾
							
							pos += bytesLength.length;
							pos += 2; // 跳过"\r\n"
							pos += len;
							pos += 2; // 跳过"\r\n"
							offset = 0;
							
						} else {
							offset++;
						}
					}
					
					
				}
			}
			return false; // 未找到
			
		} else {
			return false;
		}
	} 
	
	
	private HttpRequest decodeBody(IoBuffer in) {	
		request = new HttpRequest();

		// 将请求内容按UTF-8格式进行解码
		String str = "";
		try {
			str = in.getString(decoder);
			
			request.setHeaders(parseRequest(new StringReader(str)));
			return request;
		} catch (CharacterCodingException e) {
			log.error("", e);
			return null;
		}
	}

	// 得到request在map中的参数
	private Map<String, Object> parseRequest(Reader is) {
		Map<String, Object> map = new HashMap<String, Object>();
		
		BufferedReader br = new BufferedReader(is);
		
		try {
			String line = br.readLine();
			
			String[] args = line.split(" ");
			
			// This early return and the favicon one both skip setRequest, so isRequest stays false
			// and neither the GET nor the POST flag is set.
			if (args.length < 3) {
				return map; // "GET HTTP/1.1"的字符数量不够
			}
			
			map.put("URI", new String[]{line});
			map.put("Method", new String[]{args[0].toUpperCase()});
			// Context is the target minus its first character, the leading slash; for GET it is
			// later narrowed to the part before '?'.
			map.put("Context", new String[]{args[1].substring(1)});
			map.put("Protocol", new String[]{args[2]});
			
			if(args[1].substring(1).startsWith("favicon.ico")){
				return map;
			}
			
			// 读取请求头，头名称转为小写
			while ((line = br.readLine()) != null && line.length() > 0) {
				// Splits on the first colon only, so values like host:port keep their colons.
				// Lines without a colon are dropped, and a repeated header keeps only its last
				// value.
				String[] tokens = line.split(":", 2);
				if (tokens.length > 1) {
					tokens[1] = tokens[1].trim();
					map.put(tokens[0].toLowerCase(), new String[]{tokens[1]});
				}
			}
			
			/////////////////  取请求信息
			
			if(args[0].toUpperCase().equals("POST")){
				
				/////////////////////           取消息值
				if(map.get("transfer-encoding") != null && ((String[])map.get("transfer-encoding"))[0].equals("chunked")){
					StringBuffer result = new StringBuffer();
					
					while ((line = br.readLine()) != null && line.length() > 0) { // 逐块读取：每块先是十六进制长度行，再是数据
						// A size line that is not hex throws NumberFormatException, which passes
						// out of decode because only IOException is caught here.
						int len = Integer.parseInt(line, 16);
						if (len < 0) { // 长度非法
							break;
						}
						
						int remaining = len;
						boolean complete = true;
						while (remaining > 0) {
							int n = br.read();
							if (n == -1) { // 数据不完整
								complete = false;
								break;
							}
							result.append((char) n);
							// remaining counts bytes while read() yields chars, so each char is
							// charged the UTF-8 width its code would take: one, two or three
							// bytes.
							remaining -= (n < 0x80) ? 1 : (n < 0x800 || (n >= 0xD800 && n <= 0xDFFF)) ? 2 : 3; // 按UTF-8字节数计算
						}
						if (!complete) {
							break;
						}
						
						char[] newline = new char[2]; // “\r\n”
						
						br.read(newline);
					}
					
					line = result.toString();
				} else {
					line = br.readLine();
				}
				
				request.setPost();
				
				
				
			}else if(args[0].toUpperCase().equals("GET")){
				int index = args[1].indexOf('?');
				if(index != -1){
					map.put("Context", new String []{args[1].substring(1,index)});
					line = args[1].substring(index + 1);
				}else{
					line = null;
				}
				
				request.setGet();
				
			}
			
			// 根据参数值分析出参数名与参数值,可能会出现相同的参数
			if(line != null){
				request.setParamsString(line);// 保存原始参数字符串，如：version=3333&s=3333
				
				// Example: a=1&a=2&b=x=y&c gives @a ['1','2'], @b ['x'] (text after a second '='
				// is dropped) and @c an empty array; values are URL-decoded as UTF-8.
				String[] elements = line.split("\\&");
				
				for (String element : elements) {
					String[] tokens = element.split("=");
					switch (tokens.length) {
						
						case 0: map.put("@" + element, new String[]{}); break;
							
						case 1: if (!map.containsKey("@" + tokens[0])) map.put("@" + tokens[0], new String[]{}); break;
							
						default: 
							String paraName = "@" + tokens[0];
							String[] params = (String[]) map.get(paraName);
							params = (params == null) ? new String[]{} : params;
							
							String[] tmp = new String[params.length + 1];
							if (map.containsKey(paraName)) {
								for (int i = 0; i < params.length; i++) 
									tmp[i] = params[i];
							}
							params = tmp;
							params[params.length - 1] = URLDecoder.decode(tokens[1].trim(), "UTF-8");
							map.put(paraName, params);
							break;
							
						
					}
				}
			}
			
			
		} catch (IOException e) {
			log.error("", e);
		}
		
		// Marks the request as parsed once the steps above have run, including when an IOException
		// cut reading short.
		request.setRequest();
		
		return map;
	}
	

}
