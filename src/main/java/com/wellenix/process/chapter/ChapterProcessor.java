/*
 * Caches chapter and stage prototype data and serves player stage progress and sweep records from
 * the database. The single instance's constructor runs init. Init builds a fresh RootChapter tree
 * and stage map, swaps them in only when both table loads succeed, and then closes the pool
 * connection. Readers get the cached map and tree directly. Progress, sweep and challenge-count
 * methods go straight to the database through DaoHelper or a stored procedure.
 */
package com.wellenix.process.chapter;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.chapter.beans.Chapter;
import com.wellenix.process.chapter.beans.ChapterPrototype;
import com.wellenix.process.chapter.beans.RootChapter;
import com.wellenix.process.chapter.beans.SkipmatchRecord;
import com.wellenix.process.chapter.beans.Stage;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.chapter.beans.StagePrototype;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logger.ServerLogger;

public class ChapterProcessor {
	private ChapterProcessor(){
		init();
	}
	private static final ChapterProcessor instance=new ChapterProcessor();
	
	public static final ChapterProcessor getInstance(){
		return instance;
	}
	/**
	 * 当前所有关卡静态数据
	 * stage id为key
	 */
	private ConcurrentHashMap<Integer,StagePrototype> allStages = new ConcurrentHashMap<Integer,StagePrototype>(1);
	
	/**
	 * 当前关卡组织成章节的静态数据
	 * 章节id->实例
	 * stage pid + id->实例
	 */
	private RootChapter root = new RootChapter();
	
	public synchronized void init(){
		init_stagePrototypes();

		ConnectionPool.getInstance().closeConnection();
	}
	/**
	 * Builds into new local objects so readers keep the old data until the assignments at the end.
	 * Chapters are loaded first because each stage is attached to the chapter its pid names.
	 */
	private void init_stagePrototypes(){
		RootChapter newRoot=new RootChapter();
		@SuppressWarnings("unused")
		ConcurrentHashMap<Integer,ChapterPrototype> chapters = new ConcurrentHashMap<Integer,ChapterPrototype>();
		ConcurrentHashMap<Integer,StagePrototype> newAllStages=new ConcurrentHashMap<Integer,StagePrototype>();
		
		try{
			List<ChapterPrototype> chapterInfos = loadChapters();
			
			for(ChapterPrototype chatperPro : chapterInfos){
				chapters.put(chatperPro.getId(), chatperPro);
				
				// If a chapter id appears twice, the first row is kept and later rows are ignored.
				Chapter chapter = newRoot.getChapter(chatperPro.getId());
				if(chapter == null){
					chapter = new Chapter();
					chapter.setId(chatperPro.getId());
					chapter.setChapterPrototype(chatperPro);
					newRoot.addChapter(chatperPro.getId(), chapter);
				}
			}
			
			List<StagePrototype> stages = loadStages();
			for(StagePrototype stagePro : stages){
				// Every stage enters the flat map, even one whose pid has no chapter; a later row
				// with the same id replaces an earlier one.
				newAllStages.put(stagePro.getId(), stagePro);
				
				// A stage whose chapter is unknown stays out of the tree but can still be found
				// through getStagePrototype.
				Chapter chapter = newRoot.getChapter(stagePro.getPid());
				if(chapter == null){
					continue;
				}
				Stage stage = new Stage();
				stage.setPid(stagePro.getPid());
				stage.setId(stagePro.getId());
				stage.setStage(stagePro);
				chapter.addStage(stagePro.getId(), stage);
			}
		}catch(Exception e){
			ServerLogger.error("初始化数据出错 init_stages",e);
			return;
		}
		// These are reached only after both lists have loaded without error. On failure, the
		// return above keeps the previous data, which is empty on the first start.
		root=newRoot;
		allStages=newAllStages;
	}
	/**
	 * Returns the cached map itself, not a copy. After a reload, a caller still holding the old
	 * reference sees the old stages.
	 */
	public Map<Integer,StagePrototype> getAllStages(){
		return allStages;
	}
	public RootChapter getRoot(){
		return root;
	}
	public StagePrototype getStagePrototype(int id){
		return allStages.get(id);
	}
	public boolean containStagePrototype(int stageId){
		return allStages.containsKey(stageId);
	}
	/**
	 * 创建关卡进度
	 */
	public void createStageProgress(long playerId, int stageId, int starCount, int challengeCount){
		DaoHelper.update("insert into p_stage_progress(player_id,stage_id,star_count,challenge_count) values(?,?,?,?)",playerId,stageId,starCount,challengeCount);
	}
	/**
	 * 更新关卡进度
	 */
	public boolean updateStageProgress(StageProgress progress){
		// Returns true only when exactly one row is affected. An id that matches no row gives
		// false.
		if(DaoHelper.update("update p_stage_progress set star_count=?,fix_drop_reward=?,challenge_count =?,total_victory_count =?,total_challenge_count=?,trigger_start_talk=?, trigger_end_talk=? where id=? ",
				progress.getStarCount(),progress.getFixDropReward(),progress.getChallengeCount(),
				progress.getTotalVictoryCount(),progress.getTotalChallengeCount(),
				progress.getTriggerStartTalk(),progress.getTriggerEndTalk(),
				progress.getId())==1){
			return true;
		}
		return false;
	}

	/**
	 * 加载关卡进度数据
	 * @param playerId
	 * @return
	 */
	public List<StageProgress> loadStageProgress(long playerId){
		return DaoHelper.readList(StageProgress.class,"select * from p_stage_progress where player_id=? ", playerId);
	}
	/**
	 * 加载关卡进度数据
	 * @param playerId
	 * @return
	 */
	public StageProgress loadStageProgress(long playerId, int stageId){
		return DaoHelper.readOneObject(StageProgress.class,"select * from p_stage_progress where player_id=? and stage_id=?", playerId, stageId);
	}
	/**
	 * 加载已完成章节扫荡记录
	 * @param playerId
	 * @return
	 */
	public List<SkipmatchRecord> loadSkipmatchRecord(long playerId){
		return DaoHelper.readList(SkipmatchRecord.class,"select * from p_player_skipmatch_record where player_id = ? ", playerId);
	}
	/**
	 * 添加章节满星扫荡记录（type为0）； 不检查是否领过该项奖励
	 * @param playerId
	 * @param chapterId
	 * @param time
	 * @return
	 */
	public SkipmatchRecord addFullStarBeReward(long playerId, int chapterId, long time){
		// Returns null when the insert does not affect exactly one row. Type 0 is what separates
		// this record from the three-star kind.
		if(DaoHelper.update("insert into p_player_skipmatch_record(player_id, chapter_id, type, time) values(?, ?, ?, ?)", playerId, chapterId, (byte)0, time)!=1){
			return null;
		}
		// Reads the new record back through LAST_INSERT_ID() to get its id. The same id is then
		// used as the key of the matching reward row.
		SkipmatchRecord skipmatchRecord = DaoHelper.readOneObject(SkipmatchRecord.class, "select * from p_player_skipmatch_record where id = LAST_INSERT_ID() ");
		DaoHelper.update("insert into p_player_skipmatch_reward(id) values(?)",skipmatchRecord.getId());
		return skipmatchRecord;
	}
	/**
	 * 添加章节三星扫荡记录（type为1）； 不检查是否领过该项奖励
	 * @param playerId
	 * @param chapterId
	 * @param time
	 * @return
	 */
	public SkipmatchRecord addFullThreeStarBeReward(long playerId, int chapterId, long time){
		// Follows the same steps as addFullStarBeReward: insert, read back through
		// LAST_INSERT_ID(), then add the reward row. The only difference is type 1.
		if(DaoHelper.update("insert into p_player_skipmatch_record(player_id, chapter_id, type, time) values(?, ?, ?, ?)", playerId, chapterId, (byte)1, time)!=1){
			return null;
		}
		SkipmatchRecord skipmatchRecord = DaoHelper.readOneObject(SkipmatchRecord.class, "select * from p_player_skipmatch_record where id = LAST_INSERT_ID() ");
		DaoHelper.update("insert into p_player_skipmatch_reward(id) values(?)",skipmatchRecord.getId());
		return skipmatchRecord;
	}
	/**
	 * Runs the clearStageChallengeCount stored procedure. An SQLException is logged and not
	 * rethrown, so the caller cannot tell whether the reset ran.
	 */
	public void clearStageChallengeCount(){
		Connection conn;
		try {
			conn = ConnectionPool.getInstance().getConnection();
			try (CallableStatement callStat = conn.prepareCall("{call clearStageChallengeCount()}")) {
				callStat.execute();
			}
		} catch (SQLException e) {
			ServerLogger.error("重置关卡挑战次数出错 clearStageChallengeCount", e);
		}  
		
	}
	private List<StagePrototype> loadStages(){
		// Sorting by pid and then id means each chapter receives its stages in ascending id order.
		return DaoHelper.readList(StagePrototype.class,"select * from t_stage_prototype order by pid,id ");
	}
	private List<ChapterPrototype> loadChapters(){
		return DaoHelper.readList(ChapterPrototype.class,"select * from t_chapter_prototype ");
	}
}
