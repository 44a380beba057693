/*
 * Sends the client the full chapter tree from ChapterProcessor's root. Each chapter becomes a map
 * with its id, name, description and screen position, holding a list of its stages. Every stage
 * map carries the StagePrototype's id, name, description, scene, silver and exp rewards, cost and
 * max count, plus a drops list. Both lists follow the iteration order of the chapter and stage
 * maps.
 */
package com.wellenix.handler.prototype;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.chapter.beans.Chapter;
import com.wellenix.process.chapter.beans.RootChapter;
import com.wellenix.process.chapter.beans.Stage;
import com.wellenix.process.chapter.beans.StagePrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Handler4000_GetChapterPrototypes extends AbstractPrototypeHandler{

	@Override
	public void handler(IRequest request) {
		RootChapter root = ChapterProcessor.getInstance().getRoot();
		List<Map<String,Object>> chapterList = new ArrayList<Map<String,Object>>();
		Iterator<Entry<Integer, Chapter>> chapterItr = root.getChapterMap().entrySet().iterator();
		while(chapterItr.hasNext()) {
			Entry<Integer,   Chapter> chapterEntry = chapterItr.next();
			Chapter chapter = chapterEntry.getValue();
			
			// Capacity 6 at load factor 1 fits the six keys put here, counting stages, without
			// resizing.
			Map<String,Object> chapterMap = new HashMap<>(6, 1f);
			chapterMap.put("id", chapter.getId());
			chapterMap.put("name", chapter.getName());
			chapterMap.put("des", chapter.getDes());
			chapterMap.put("screenX", chapter.getScreenX());
			chapterMap.put("screenY", chapter.getScreenY());
			
			Iterator<Entry<Integer, Stage>> stageItr = chapter.getStageMap().entrySet().iterator();
			List<Map<String,Object>> stageList = new ArrayList<>();
			while(stageItr.hasNext()) {
				Entry<Integer,Stage> stageEntry = stageItr.next();
				Stage stage = stageEntry.getValue();
				StagePrototype stagePro = stage.getStage();
				// Capacity 9 at load factor 1 fits the nine keys put here, counting drops.
				Map<String,Object> stageMap = new HashMap<>(9, 1f);
				stageMap.put("id", stagePro.getId());
				stageMap.put("name", stagePro.getName());
				stageMap.put("des", stagePro.getDes());
				stageMap.put("sceneName", stagePro.getSceneName());
				// The client key rewardGold carries the prototype's silver reward.
				stageMap.put("rewardGold", stagePro.getRewardSilver());
				stageMap.put("rewardExp", stagePro.getRewardExp());
				stageMap.put("cosume", stagePro.getCosume());
				stageMap.put("maxCount", stagePro.getMaxCount());
				
    			// drops is sent as an empty list for every stage.
    			List<Map<String,Object>> dropList = new ArrayList<>();
    			stageMap.put("drops", dropList);
				stageList.add(stageMap);
			}
			chapterMap.put("stages", stageList);
			chapterList.add(chapterMap);
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("chapters", chapterList);
		sendToClient(request.getSession(), response);
	}

}
