package com.wellenix.net.response;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * 更新关卡进度
 * 
 *
 *
 */
public class Response13006_UpdateChapterProgress extends GameSocketResponse {

	/**
	 * @param user
	 */
	public Response13006_UpdateChapterProgress(User user) {
		super(13006, true);

//		updateProgressList : 3	[Array]	//更新后的关卡进度列表(只更新已破阵的数据)
				
//			updateState : 1	[byte]	//更新状态0-成功
//			stageType : 	1	[byte]	//关卡类型(0-普通, 1-精英)
//			chapterId : 	1	[byte]	//章节ID
//			stageId : 		1	[byte]	//大关卡id
//			progress : 		1	[byte]	//小关进度(小于10代表添加阵法券购买进入挑战时增加, 等于10代表普通完成, 大于10代表精英完成)
//			starLevel : 	1	[byte]	//对应进度星级(0-99)
//			foolsList : 	3	[Array]	//达成的成就列表(根据配表统一记录)
//			----------------------------//
//			fool : 	1	[byte]	//最高成就id
		
		ChapterProgress chapterProgress = user.getChapterProgress();
		
		// The keys here are Integer stage ids, not long pkids. They are copied and then cleared,
		// so each change is sent once.
		Integer[] updateSet = chapterProgress.updateSet.toArray(new Integer[0]);
		chapterProgress.updateSet.clear();
		
		List<Map<String, Object>> stageProgressDatas = new ArrayList<Map<String,Object>>();
		for (int stageId : updateSet) {
			StageProgress stageProgress = chapterProgress.getStageProgress(stageId);
			// A stage id with no progress is skipped.
			if (stageProgress == null) {
				continue;
			} else {
				Map<String, Object> progressData = StageProgress.getStageProgressData(stageProgress);
				// Every sent entry has updateState 0; no failure entries exist.
				progressData.put("updateState", GameConstants.Player_Data_Update);
				stageProgressDatas.add(progressData);
			}
		}
		put("updateProgressList", stageProgressDatas);
	}

}
