/*
 * Splits the cumulative MINA input into packets and turns each one into a GameSocketRequest. A
 * packet is: mark 'Game' (4 bytes), a length field (4) counting everything after it, timestamp
 * (8), command (4), body length (4), then a compressed JSON body. Returning false keeps the bytes
 * buffered until more arrive. Returning true after consuming one packet lets MINA call doDecode
 * again for any bytes that follow. A bad mark, an oversized length field or a negative body length
 * clears the buffer and closes the session.
 */
package com.wellenix.coder.gamesocket;

import com.wellenix.coder.IRequest;
import com.wellenix.util.UtilTool;
import com.wellenix.util.ZipUtils;

import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

/**
 * socket消息解析者[MINA对应解析类]
 * 
 */
public class GameSocketDecoder extends CumulativeProtocolDecoder {

	protected static final Logger logger = Logger.getLogger(GameSocketDecoder.class);

	/**
	 * 负责数据分包，包内容交由decodeBody解析
	 */
	@Override
	protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {

		try {
			if (in.remaining() < 4) {
				return false;
			}
			if (!isValidRequest(in)) {
				in.clear();
				session.close(true);
				return false;
			}
			// A length field above Max_Length closes the connection instead of waiting for the bytes.
			if (in.remaining() >= 8 && in.getInt(in.position() + 4) > GameHeader.Max_Length) {
				in.clear();
				session.close(true);
				return false;
			}
			if (!isCompleted(in)) {
				return false;
			}
			// 标记当前位置，以便reset[标记自己的]
			in.mark();
			// 前字头4
			in.get(new byte[4]);
			// 包长度4[剔除自己4位]
			in.getInt();
			// 时间戳8
			in.getLong();
			// 操作码4
			int cmd = in.getInt();
			// 包体长度4
			int bodyLength = in.getInt();
			if (bodyLength < 0) {
				in.clear();
				session.close(true);
				return false;
			}
			// The body length is read separately from the length field, so it is checked against
			// the bytes actually left. If they fall short, the position returns to the packet
			// start and the decoder waits for more data.
			if (bodyLength > in.remaining()) {
				in.reset();
				return false;
			}
			byte[] body = new byte[bodyLength];
			in.get(body, 0, bodyLength);

			// Leaves the position just past the body with the limit unchanged, so any bytes of a
			// following packet stay in the buffer for the next call.
			resetBuffer(in);

			IRequest request = decodeBody(session, cmd, body);
			if (request != null) {
				out.write(request);
			}
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**重置IoBuffer*/
	private void resetBuffer(IoBuffer in) {
		int position = in.position();
		int limit = in.limit();
		in.reset();// 将位置移到标记点
		in.limit(position);// 旧有效结尾点
		in.position(position);// 旧当前点
		in.limit(limit);// 总共数量不变
	}

	/**
	 * 判断包是否接收完整[包长度字段=包总长-标记4-长度字段4]
	 * BODY半包/粘包
	 * @param in
	 * @return
	 */
	private boolean isCompleted(IoBuffer in) {
		// 至少要有完整的包头
		if (in.remaining() < (GameHeader.Head_Length)) {
			return false;
		}
		// 标记当前位置，以便reset[标记自己的]
		in.mark();
		// 前字头4
		in.get(new byte[4]);
		// 包的长度，不包括标记和长度字段本身
		int length = in.getInt();
		// 真实包长度
		int remaining = in.remaining();
		in.reset();
		// 长度不足说明是半包，数据没有接收完
		if (length > remaining) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否是一个请求包
	 * 包头HEAD
	 * @param in
	 * @return
	 */
	private boolean isValidRequest(IoBuffer in) {
		// 至少要有 4 字节的标记
		if (in.remaining() > 3) {
			// 在请求包的开始有四个字节做为标记
			// 正常的请求包都会有 'Game' 作为标记，
			// 非法的请求包(包括攻击和窃听工具等)
			// 一般都不会有 'Game'
			in.mark();
			byte[] header = new byte[4];
			in.get(header);
			in.reset();
			// 判断前四个字节是否是 'Game'
			if (header[0] == GameHeader.Head_Mark[0] && header[1] == GameHeader.Head_Mark[1] && header[2] == GameHeader.Head_Mark[2]
					&& header[3] == GameHeader.Head_Mark[3]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 解析请求包
	 * @param cmd 协议号
	 * @param body 包体
	 * @return
	 */
	private IRequest decodeBody(IoSession session, int cmd, byte[] body) {
		GameSocketRequest request = new GameSocketRequest(session, cmd);
		try {
			request.setHeaders(parseRequest(body));
		} catch (Exception e) {
			logger.error("parseRequest | " +new String(body),e);
			e.printStackTrace();
			// Returning null makes doDecode drop this packet. Its bytes are already consumed, so
			// decoding carries on with the next packet.
			return null;
		}
		
		return request;
	}
	
	private Map<String, Object> parseRequest(byte[] body) {
		return UtilTool.resolutionJSON(ZipUtils.UnCompress(body));
	}

}
