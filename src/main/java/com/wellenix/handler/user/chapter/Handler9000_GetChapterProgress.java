/*
 * Sends the user's chapter progress to the client: each StageProgress in the user's
 * ChapterProgress map is turned into a data map by StageProgress.getStageProgressData, and the
 * maps are returned together under "progressList".
 */
package com.wellenix.handler.user.chapter;

import com.wellenix.coder.IRequest;
import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.AbstractUserHandler;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Handler9000_GetChapterProgress extends AbstractUserHandler {

	@Override
	public void handler(User user, IRequest request) {
		List<Map<String, Object>> stageProgressList = new ArrayList<>();
		ChapterProgress chapterProgress = user.getChapterProgress();
		// The list follows the map's own iteration order, and an empty map still sends a response
		// whose "progressList" is an empty list.
		Iterator<Map.Entry<Integer, StageProgress>> progressItr = chapterProgress.getProgressMap().entrySet().iterator();
		while (progressItr.hasNext()) {
			stageProgressList.add(StageProgress.getStageProgressData(progressItr.next().getValue()));
		}
		GameSocketResponse response = new GameSocketResponse(request.getCmd(), true);
		response.put("progressList", stageProgressList);

		user.sendToClient(response);

	}

}
