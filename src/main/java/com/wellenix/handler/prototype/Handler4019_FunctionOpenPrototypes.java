/*
 * Sends the client the function open prototypes under "dataList", one map per prototype with its
 * id, error info, open type and open condition. Only the values of the map from
 * getFunctionOpenPrototypes are read.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.FunctionOpenPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏功能数据
 * 
 */
public class Handler4019_FunctionOpenPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
		Map<Integer, FunctionOpenPrototype> proMap = PrototypeProcessor.getInstance().getFunctionOpenPrototypes();
		for (FunctionOpenPrototype pro : proMap.values()) {
			Map<String, Object> map = new HashMap<String, Object>();
			// Keys are shortened in the reply: getFuncId goes out as id, getErrorInfo as errInfo,
			// getOpenType as type and getOpenCond as cond.
			map.put("id", pro.getFuncId());
			map.put("errInfo", pro.getErrorInfo());
			map.put("type", pro.getOpenType());
			map.put("cond", pro.getOpenCond());
			dataList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("dataList", dataList);
		sendToClient(request.getSession(), response);

	}

}
