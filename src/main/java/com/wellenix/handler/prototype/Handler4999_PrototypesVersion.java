/*
 * Tells the client whether its prototype data version matches the server's and which commands
 * serve that data. It compares the version the client sends with
 * GameServerLauncher.PrototypesVersion, then replies with the server version, an update flag and
 * the command list read from the prototypes_cmd_list property as a JSON array.
 */
package com.wellenix.handler.prototype;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.wellenix.GameServerLauncher;
import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.util.PropertiesUtil;

public class Handler4999_PrototypesVersion extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		long clientServerPrototypesVersion = request.getLongParam("prototypesVersion");
		long currentServerPrototypesVersion = GameServerLauncher.PrototypesVersion;
		boolean update = false;
		// Any difference sets the flag, not only an older client: client 5 against server 7 and
		// client 9 against server 7 both give update 1.
		if (clientServerPrototypesVersion != currentServerPrototypesVersion) {
			update = true;
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("prototypesVersion", currentServerPrototypesVersion);
		// Sent as the integer 1 or 0 rather than a boolean.
		response.put("update", update ? 1 : 0);
		// Read on every request, not cached; the value has to parse as a JSON array for parseArray
		// on the next line.
		String prototypesCmdListStr = PropertiesUtil.getInstance().getStringValue("prototypes_cmd_list");
		JSONArray jsonArray = JSON.parseArray(prototypesCmdListStr);
		response.put("prototypesCmdList", jsonArray);
		sendToClient(request.getSession(), response);
	}

}
