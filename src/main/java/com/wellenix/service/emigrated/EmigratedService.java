/*
 * Schedules a recurring job which, for team sizes 5 to 8 in turn, turns today's top-20 run records
 * into ranking rows, mails gold and silver rewards by rank and deletes the previous day's rows.
 * The job then resets daily run data for online users and in the database through a stored
 * procedure. The constructor schedules it, first at the flush time set in DateUtil and then once
 * per flush period. The job holds the write lock while it runs; readers call readLock, which waits
 * at most 10 ms, and should call unReadLock only after it returned true.
 */
package com.wellenix.service.emigrated;

import com.alibaba.fastjson.JSON;
import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.emigrated.beans.EmigratedRankingRewardPrototype;
import com.wellenix.process.user.beans.User;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.mail.beans.MailItem;
import com.wellenix.service.user.UserService;
import com.wellenix.util.DateUtil;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import logger.ServerLogger;

/**
 *  闯关排行榜刷新服务
 * 
 * 	所有人数类型全部拉取 然后刷新
 *
 */
public class EmigratedService {

	private final ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();

	private final ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
	
	private final ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
	
	private static final EmigratedService instance = new EmigratedService();

	private EmigratedService() {
		run();
	}

	public static final EmigratedService getInstance() {
		return instance;
	}

	/**
	 * Returns false instead of blocking when a refresh keeps the write lock for over 10 ms, or
	 * when the thread is interrupted; the read lock is held only on true.
	 */
	public boolean readLock() {
		try {
			return readLock.tryLock(10, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void unReadLock() {
		readLock.unlock();
	}

	private void run() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {

				final long beginTime = System.currentTimeMillis();

				ServerLogger.warn("闯关数据刷新【开始】！");
				// Taken before the try, so the finally's unlock runs only once the lock is held.
				writeLock.lock();

				try {
					 // Each call handles one team size; an exception in one skips the remaining
					 // sizes and the reset, and is only logged.
					 addTodayEmigratedRanking(5);
					 addTodayEmigratedRanking(6);
					 addTodayEmigratedRanking(7);
					 addTodayEmigratedRanking(8);
					 resetTodayEmigrated();
				} catch (Exception e) {
					ServerLogger.error("闯关数据刷新【出现错误】！", e);
				} finally {
					final long useTime = (System.currentTimeMillis() - beginTime);
					ServerLogger.warn(new StringBuilder("闯关数据刷新【结束】！用时【")
							.append(useTime).append("】").toString());
					writeLock.unlock();
					ConnectionPool.getInstance().closeConnection();
				}
			}
			

			/** 今日闯关重置 - 重置跟清理 在线玩家记录 */
			private void resetTodayEmigrated() {
				try {
					ServerLogger.warn("闯关重置【开始】！");
					// 遍历在线角色 进行闯关重置
					for (User user : UserService.getInstance().getOnlineUsers()
							.values().toArray(new User[0])) {
						EmigratedInfo emigratedInfo = user.getEmigratedInfo();
						// Users without run info still get their cached info, rankings and wave
						// reward records cleared.
						if(emigratedInfo != null)
						{
							emigratedInfo.resetEveryDay();
						}
						
						// 清空最新缓存
						user.clearEmigratedInfo();
						// 清空排行记录
						user.clearEmigratedRanking();
						// 奖励记录清理
						user.clearEmigratedWaveRewardRecord();

					}

					Connection conn = ConnectionPool.getInstance()
							.getConnection();// 获取数据库连接
					// try-with-resources closes the statement; closeConnection is called in the
					// finally.
					try (CallableStatement callStat = conn
							.prepareCall("{call flushTodayEmigrated()}")) {

						callStat.execute();
					}
				} catch (SQLException e) {

					ServerLogger.error("闯关重置【出现错误】！", e);

				} finally {
					ServerLogger.warn("闯关重置【结束】！");
					ConnectionPool.getInstance().closeConnection();
				}

			}

			private void addTodayEmigratedRanking(int personCount) {

				List<EmigratedInfo> todayTop20InfoList = EmigratedProcessor
						.getInstance().queryTop20EmigratedInfo(personCount);
				List<EmigratedRanking> yesterdayTop20RankingList = EmigratedProcessor
						.getInstance().queryTop20EmigratedRankingList(personCount);
				
				// 处理今日前20名 结合昨日排名
				if (todayTop20InfoList == null || todayTop20InfoList.isEmpty()) {
					ServerLogger.warn("闯关定时刷新排行榜【没有玩家闯关记录】！");
				}
				else {
					// 创建一批对象
					List<EmigratedRanking> todayTop20RankingList = new ArrayList<EmigratedRanking>(
							20);
					int index = 0;
					for (EmigratedInfo emigratedInfo : todayTop20InfoList) {
						
						EmigratedRanking todayRanking = new EmigratedRanking();
						todayRanking.setPlayerId(emigratedInfo.getPlayerId());
						todayRanking.setNickname(emigratedInfo.getNickname());
						todayRanking.setPrestigeLevel(emigratedInfo.getPrestigeLevel());
						todayRanking.setPersonCount(personCount);
						todayRanking.setFood(emigratedInfo.getTodayMaxFood());
						todayRanking.setWave(emigratedInfo.getTodayMaxWave());
						// Consecutive days on the board: a player listed yesterday with 3 days
						// gets 4, a newcomer gets 1.
						todayRanking.setRankingDays(getRankingDays(yesterdayTop20RankingList, emigratedInfo) + 1);
						todayRanking.setRanking(++index);
						todayTop20RankingList.add(todayRanking);
					}

					EmigratedProcessor.getInstance().batchCreateEmigratedRanking(
							todayTop20RankingList);
					
					// 处理邮件发放
					for(EmigratedRanking todayRanking : todayTop20RankingList){
						
						// The reward row is chosen by rank, its gold and silver amounts by team
						// size.
						EmigratedRankingRewardPrototype rankingRewardPro = EmigratedProcessor.getInstance().getEmigratedRankingReward(todayRanking.getRanking());
						
						final int gold = rankingRewardPro.getGold(todayRanking.getPersonCount());
						final int silver = rankingRewardPro.getSilver(todayRanking.getPersonCount());
				
						List<MailItem> itemList = new ArrayList<MailItem>();
						itemList.add(new MailItem(1000002, gold));
						itemList.add(new MailItem(1000001, silver));
						
						MailService.getInstance().sendRewardMail(todayRanking.getPlayerId(), "闯关排名奖励", 
								new StringBuilder("恭喜你在").append(todayRanking.getPersonCount()).append("人组闯关中取得第").append(todayRanking.getRanking()).append("的成绩，这是奖励。").toString(), 
								JSON.toJSONString(itemList));
					}
				}
				// 删除昨日排行记录
				EmigratedProcessor.getInstance().batchDeleteEmigratedRanking(yesterdayTop20RankingList);
				
			}

			// Linear search by player id; returns 0 when yesterday's list is null, empty or lacks
			// the player.
			private int getRankingDays(
					List<EmigratedRanking> yesterdayTop20RankingList,
					EmigratedInfo emigratedInfo) {

				if (yesterdayTop20RankingList == null || yesterdayTop20RankingList.isEmpty()) {
					return 0;
				}

				
				for(EmigratedRanking yesterdayRanking : yesterdayTop20RankingList)
				{
					if(yesterdayRanking.getPlayerId() == emigratedInfo.getPlayerId()){
						return yesterdayRanking.getRankingDays();
					}
				}

				return 0;
			}
		};

		long initialDelay = EmigratedInitialDelay();
		long period = EmigratedFlushPeriod();

		ServerLogger.warn(new StringBuilder("闯关刷新数据延迟【").append(initialDelay)
				.append("】MS生效！").toString());

		ThreadPoolManager.getInstance().scheduleGeneralAtFixedRate(runnable,
				initialDelay, period);
	}

	/** 
	 * 闯关首次刷新延迟(毫秒)
	 */
	private long EmigratedInitialDelay() {

		// Sets today's date to the configured hour, minute, second and millisecond, then adds
		// whole periods until the time is not before now. Example: with flush time 00:00 and a
		// 24-hour period, at 15:00 the target moves to the next midnight, 9 hours away.
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(Calendar.HOUR_OF_DAY,
				DateUtil.Emigrated_Flush_Time[0]);
		calendar.set(Calendar.MINUTE, DateUtil.Emigrated_Flush_Time[1]);
		calendar.set(Calendar.SECOND, DateUtil.Emigrated_Flush_Time[2]);
		calendar.set(Calendar.MILLISECOND,
				DateUtil.Emigrated_Flush_Time[3]);

		// 校正时间 比如刷新时间已过 就按周期刷新
		while (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			calendar.add(Calendar.HOUR_OF_DAY, DateUtil.Emigrated_Flush_Period[0]);
			calendar.add(Calendar.MINUTE, DateUtil.Emigrated_Flush_Period[1]);
			calendar.add(Calendar.SECOND, DateUtil.Emigrated_Flush_Period[2]);
			calendar.add(Calendar.MILLISECOND, DateUtil.Emigrated_Flush_Period[3]);
		}

		final long initialDelay = (calendar.getTimeInMillis() - System
				.currentTimeMillis());

		// Clamped to 0 in case the clock passed the target between the two currentTimeMillis
		// reads.
		return initialDelay > 0 ? initialDelay : 0;
	}

	/** 闯关刷新周期(毫秒) */
	private long EmigratedFlushPeriod() {
		// Sums the period array's hours, minutes, seconds and milliseconds as milliseconds; 24, 0,
		// 0, 0 gives 86,400,000.
		long period = 0;
		period += DateUtil.Emigrated_Flush_Period[0] * 3600000;
		period += DateUtil.Emigrated_Flush_Period[1] * 60000;
		period += DateUtil.Emigrated_Flush_Period[2] * 1000;
		period += DateUtil.Emigrated_Flush_Period[3] * 1;

		return period;
	}

}
