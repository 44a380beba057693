/*
 * Reply built from header entries. The constructors set the command and, where asked, a state of 1
 * for success or -1 for failure, plus error text.
 */
package com.wellenix.coder.gamesocket;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.AbstractResponse;
import com.wellenix.util.ZipUtils;

public class GameSocketResponse extends AbstractResponse {

	public GameSocketResponse() {
		super();
	}

	public GameSocketResponse(int cmd) {
		this();
		setCmd(cmd);
	}

	public GameSocketResponse(int cmd, boolean success) {
		this();
		setCmd(cmd);
		if (success) {
			setCodeState((byte) 1);
		} else {
			setCodeState((byte) -1);
		}
	}

	public GameSocketResponse(int cmd, String errorInfo) {
		this();
		setCmd(cmd);
		setCodeState((byte) -1);
		setErrInfo(errorInfo);
	}

	@Override
	public byte[] getBody() {
		// Headers are turned into a fastjson string and compressed with ZipUtils, the reverse of
		// the decoder's uncompress-then-parse path.
		return ZipUtils.Compress(JSON.toJSONString(getHeaders()));
	}
	
	public void _destroy() {
		headers.clear();
		headers = null;
	}
}
