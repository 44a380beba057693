/*
 * Keeps the arena ranking table in memory as a singleton: a list ordered by ranking, where
 * getArenaRanking finds ranking r at index r-1, and a player-id map over the same objects.
 * Construction loads g_arena_ranking sorted by ranking and starts an hourly task that writes the
 * list to a timestamped text file. The methods here take no lock themselves; callers synchronize
 * on getArenaLock(), as the backup task does while copying the list.
 */
package com.wellenix.service.arena;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.process.arena.beans.ArenaRanking;
import com.wellenix.util.DateUtil;
import com.wellenix.util.PropertiesUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 玩家竞技排名信息管理
 */
public class ArenaService {

	/**
	 * 锁对象
	 */
	private final Object arenaLock = new Object();
	/**
	 * key:player Id
	 * value:ArenaRanking
	 */
	public HashMap<Long,ArenaRanking> objBuffers = new HashMap<Long,ArenaRanking>(2048);

	/**
	 * 排行榜的序列，前面的都是优先排名
	 */
	public ArrayList<ArenaRanking> rankingList = new ArrayList<ArenaRanking>();
	
	private static final ArenaService instance = new ArenaService();
	private ArenaService(){
		// Runs once, while the static instance is created; the backup schedule has no initial
		// delay, so the first backup starts right away.
		loadArenaRanking();
		//竞技排名信息定时备份
		arenaRankingBackups();
	}
	public static final ArenaService getInstance(){
		return instance;
	}
	/**
	 * 仅仅执行一次启动的时候执行
	 */
	private void loadArenaRanking(){
		//读取排行榜信息
		List<ArenaRanking> list = DaoHelper.readList(ArenaRanking.class, "select * from g_arena_ranking order by ranking asc ");
		// The map and the list hold the same ArenaRanking objects, so a change made through either
		// is seen by both.
		this.rankingList.addAll(list);
		for(ArenaRanking arenaRanking : list){
			this.objBuffers.put(arenaRanking.getPlayerId(), arenaRanking);
		}		
		//关闭连接
		ConnectionPool.getInstance().closeConnection();
	}
	
	public Object getArenaLock(){
		return this.arenaLock;
	}
	
	public ArenaRanking getObjRanking(long objId){
		return this.objBuffers.get(objId);
	}
	
	/**
	 * 检查是否存在玩家的竞技排名信息
	 * @param playerId
	 * @return
	 */
	public boolean constainsArenaRanking(long playerId){
		return this.objBuffers.containsKey(playerId);
	}
	
	/**
	 * 检查是否可以进行交换排名
	 * 这里没有添加锁
	 * @param attackRanking 攻击方排名信息
	 * @param defenseRanking 防御方排名信息
	 * @return true 可以进行交换  false 不可以进行交换
	 */
	public boolean canSwap(ArenaRanking attackRanking,ArenaRanking defenseRanking){
		// A larger ranking number is a lower place, so only an attacker placed below the defender
		// may swap; equal rankings cannot.
		if(attackRanking.getRanking() > defenseRanking.getRanking()){
			return true;
		}
		return false;
	}
	
	/**
	 * 交换排名
	 * @param attackRanking 攻击方排名信息
	 * @param defenseRanking 防御方排名信息
	 */
	public void swapRanking(ArenaRanking attackRanking,ArenaRanking defenseRanking){
		if(canSwap(attackRanking, defenseRanking)){
			// Swaps both the ranking numbers and the list positions so that each entry's index
			// stays ranking-1; an attacker at 12 and a defender at 5 end as 5 and 12.
			int tmp = attackRanking.getRanking();
			attackRanking.setRanking(defenseRanking.getRanking());
			defenseRanking.setRanking(tmp);
			//交换list中的序列
			int index1 = this.rankingList.indexOf(attackRanking);
			int index2 = this.rankingList.indexOf(defenseRanking);
			Collections.swap(this.rankingList, index1, index2);
		}
	}
	
	/**
	 * 增加玩家的竞技排名信息
	 * @param arenaRanking
	 */
	public void addArenaRanking(ArenaRanking arenaRanking){
		// Appended at the end, so getArenaRanking(size()) returns this entry whatever its own
		// ranking field holds.
		this.objBuffers.put(arenaRanking.getPlayerId(), arenaRanking);
		this.rankingList.add(arenaRanking);
	}
	
	public int size(){
		return this.rankingList.size();
	}
	
	/**
	 * 获取排名随机列表
	 * @param ownRanking 当前打开竞技面板的玩家排名信息
	 * @return
	 */
	public List<ArenaRanking> randomScopeList(int ownRanking,int up,int down){
		// Picks up to 10 random entries above the player and up to 5 below. With ownRanking 50, up
		// 20 and down 10, it draws from indexes 30..48, then 50..59, clamped to the list size.
		List<ArenaRanking> returnList = new ArrayList<ArenaRanking>(16);
		
		//随机玩家领先的10名排名
		int fromRanking = ownRanking - up;
		// The end of subList is exclusive, so the upper window stops before the player's own index
		// ownRanking-1; with ownRanking 1 both bounds are 0 and the window is empty.
		fromRanking = fromRanking < 0 ? 0 : fromRanking;
		int toRanking = ownRanking - 1;
		toRanking = toRanking < 0 ? 0 : toRanking;
		List<ArenaRanking> scopeList = new ArrayList<ArenaRanking>(rankingList.subList(fromRanking, toRanking));
		Collections.shuffle(scopeList);//随机排序
		// Shuffling a copy and taking the first ten gives distinct picks and leaves rankingList
		// unchanged.
		for(int index=0;index<10 && index<scopeList.size();index++){
			returnList.add(scopeList.get(index));
		}
		
		
		//随机玩家追赶的5名排名
		fromRanking = ownRanking;
		// Both bounds are clamped to size(), so a player at or past the end gets an empty lower
		// window instead of an exception.
		fromRanking = fromRanking > this.size() ? this.size() : fromRanking;
		toRanking = ownRanking + down;
		toRanking = toRanking > this.size() ? this.size() : toRanking;
		
		scopeList = new ArrayList<ArenaRanking>(rankingList.subList(fromRanking, toRanking));
		Collections.shuffle(scopeList);//随机排序
		for(int index=0;index<5 && index<scopeList.size();index++){
			returnList.add(scopeList.get(index));
		}
		
		return returnList;
	}
	
	public List<ArenaRanking> getRankingList(){
		return new ArrayList<ArenaRanking>(rankingList);
	}
	
	/**
	 * 重新排序
	 * @param scopeList
	 */
	public void sort(List<ArenaRanking> scopeList) {
		Collections.sort(scopeList, new Comparator<ArenaRanking>() {
			@Override
			public int compare(ArenaRanking o1, ArenaRanking o2) {
				if(o1.getRanking() > o2.getRanking()){
					return 1;
				}
				return -1;
			}
		});
	}
	
	/**
	 * 竞技排名信息备份
	 */
	private void arenaRankingBackups(){
		Runnable r = new Runnable() {
			@Override
			public void run() {
				List<ArenaRanking> arenaList = null;
				ArenaService arenaService = ArenaService.getInstance();
				// Only the copy is taken under the lock; the file is written outside it, so
				// ranking changes are not held up by disk writes.
				synchronized (arenaService.getArenaLock()) {
					arenaList = arenaService.getRankingList();
				}
				
				if(arenaList == null || arenaList.isEmpty()){
					return ; 
				}
				
				//备份文件目录
				String backupFileDir = PropertiesUtil.getInstance().getStringValue("arena_backups_dir");
				
				//若文件夹不存在，则创建一个目录
				File file = new File(backupFileDir);
				if(!file.exists()){
					file.mkdir();
				}
				
				// The timestamp is appended directly to the configured directory, so that value
				// needs its own trailing separator to put the files inside it.
				String backupFileName = new StringBuilder(backupFileDir).append(DateUtil.FormatDate("yyyyMMddHHmmsssss")).append(".txt").toString();
				file = new File(backupFileName);
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileWriter fw = null;
				// If the writer cannot be opened, this run is dropped; a failed line write is
				// printed and the loop goes on with the next entry.
				try {
					fw = new FileWriter(file);
				} catch (IOException e1) {
					e1.printStackTrace();
					return;
				}
				for(ArenaRanking arenaRanking : arenaList){
					try {
						fw.write(arenaRanking.toString());
						fw.write("\r\n");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		//每1小时备份一次
		ThreadPoolManager.getInstance().scheduleGeneralAtFixedRate(r, 0, 1000 * 60 * 60);
	}
	
	/**
	 * 获取前十名的玩家排名信息
	 * @return
	 */
	public List<ArenaRanking> getTop10ArenaRanking(){
		return new ArrayList<ArenaRanking>(this.rankingList.subList(0, Math.min(this.size(), 10)));
	}
	
	/**
	 * 前十位排名是否都是玩家，有npc则返回false
	 * @return
	 */
	public boolean isTop10AllPlayer(){
		for(ArenaRanking rank : getTop10ArenaRanking()){
			if(rank.isNpc()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 获取某一名次玩家的排名信息
	 * @param ranking
	 * @return
	 */
	public ArenaRanking getArenaRanking(int ranking){
		// Rankings are 1-based, and anything outside 1..size() gives null.
		int index = ranking - 1;
		if(index >= 0 && index < this.size()){
			return this.rankingList.get(index);
		}
		return null;
	}
}
