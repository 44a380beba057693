/*
 * Sends the client all refine material prototypes from PrototypeProcessor under "materialData",
 * one map of six fields per prototype: id, level, type, name, description and value. The map is
 * read, each value is flattened into reply keys and the list is sent on the requesting session.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.RefineMaterialPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取精炼原料原型数据
 * 
 */
public class Handler4008_RefineMaterialPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> materialData = new ArrayList<Map<String, Object>>();

		Map<Integer, RefineMaterialPrototype> refineMaterials = PrototypeProcessor.getInstance().getRefineMaterialPrototypes();

		Iterator<Entry<Integer, RefineMaterialPrototype>> itr = refineMaterials.entrySet().iterator();
		while (itr.hasNext()) {
			// Only the value of each entry is needed, so the key is dropped right after next().
			RefineMaterialPrototype pro = itr.next().getValue();
			Map<String, Object> map2 = new HashMap<String, Object>(6, 1);
			// Key names here form the reply format: getId is sent as materialId and getDes as des,
			// so renaming one changes what the receiver has to look up.
			map2.put("materialId", pro.getId());
			map2.put("level", pro.getLevel());
			map2.put("type", pro.getType());
			map2.put("name", pro.getName());
			map2.put("des", pro.getDes());
			map2.put("value", pro.getValue());
			materialData.add(map2);
		}

		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("materialData", materialData);
		sendToClient(request.getSession(), response);
	}

}
