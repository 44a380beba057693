/*
 * Sends the client the JiangHun level prototypes together with a fixed transform table. The
 * handler turns each prototype from JiangHunProcessor into a map of level, needed experience and
 * the hp, ap, dp and wl additions, puts that list under "jiangHunDataList", and adds the list
 * built by getTransformList under "transformList" before replying on the requesting session.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.jianghun.JiangHunProcessor;
import com.wellenix.process.jianghun.beans.JiangHunPrototype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取将魂信息
 * 
 */
public class Handler4016_GetJiangHunPrototypes extends AbstractPrototypeHandler {

	@Override
	public void handler(IRequest request) {
		List<Map<String, Object>> jiangHunDataList = new ArrayList<Map<String, Object>>();

		Collection<JiangHunPrototype> jiangHunPrototypes = JiangHunProcessor.getInstance().getJiangHunPrototypes();
		for (JiangHunPrototype pro : jiangHunPrototypes) {
			Map<String, Object> map = new HashMap<String, Object>(6, 1);
			map.put("level", pro.getLevel());
			map.put("needExp", pro.getNeedExp());
			map.put("hpAddtion", pro.getHpAddtion());
			map.put("apAddtion", pro.getApAddtion());
			map.put("dpAddtion", pro.getDpAddtion());
			map.put("wlAddtion", pro.getWlAddtion());
			jiangHunDataList.add(map);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("jiangHunDataList", jiangHunDataList);
		// Built anew on every request and not taken from any prototype source, so changing these
		// values means editing getTransformList.
		response.put("transformList", getTransformList());
		sendToClient(request.getSession(), response);
	}

	/**
	 * Returns four constant rows in startLevel order 1 to 4; row n carries soul n, and the hero
	 * values run 1, 6, 27 and 72, so startLevel 3 gives hero 27 and soul 3.
	 */
	private List<Map<String, Object>> getTransformList() {
		List<Map<String, Object>> transformList = new ArrayList<Map<String, Object>>();

		// Each row is a fresh map of three keys; capacity 3 with load factor 1 fits them without
		// resizing.
		Map<String, Object> start1 = new HashMap<String, Object>(3, 1);
		start1.put("startLevel", 1);
		start1.put("hero", 1);
		start1.put("soul", 1);
		transformList.add(start1);

		Map<String, Object> start2 = new HashMap<String, Object>(3, 1);
		start2.put("startLevel", 2);
		start2.put("hero", 6);
		start2.put("soul", 2);
		transformList.add(start2);

		Map<String, Object> start3 = new HashMap<String, Object>(3, 1);
		start3.put("startLevel", 3);
		start3.put("hero", 27);
		start3.put("soul", 3);
		transformList.add(start3);

		Map<String, Object> start4 = new HashMap<String, Object>(3, 1);
		start4.put("startLevel", 4);
		start4.put("hero", 72);
		start4.put("soul", 4);
		transformList.add(start4);

		return transformList;
	}

}
