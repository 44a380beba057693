/*
 * Works out the daily military-affairs windows and whether a player has already claimed the
 * current one. Each window is a begin and end time of day, built against today's date by
 * parseAskBattleTime. The lookup helpers find the window that contains a given instant, the next
 * start time and the relevant end time. askBattle combines them with the player's last claim time
 * to write a state code and remaining durations into a response. Both subclass handlers call
 * askBattle, so they share this logic.
 */
package com.wellenix.handler.user.activity.askbattle;

import com.wellenix.coder.gamesocket.GameSocketResponse;
import com.wellenix.handler.user.activity.AbstractActivityHandler;
import com.wellenix.process.player.beans.PlayerNoBasicInfo;
import com.wellenix.process.user.beans.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * Title:AbstractAskBattleHandler
 * </p>
 * <p>
 * Description:每天2次前来军务活动功能
 * 1、开始之前，取得当前时间。
 * 2、判断当前，是否在规定的时间段内
 * 3、在规定的时间段内，从缓存中得到一个用户最后一次开始挑战的时间
 * 3.1 判断最后一次开始挑战的时间是否在刚才的规定时间段内。
 * 3.2 是，证明已经玩过了；否则加10军令。
 * 
 * </p>
 * 
 */
public abstract class AbstractAskBattleHandler extends AbstractActivityHandler {

	/**
	 * These three codes go into the response's "state" field from askBattle.
	 */
	static final byte Ask_Battle_Not_In_Time = 0; // 当前非活动时间。

	static final byte Ask_Battle_Used = 1; // 当前是活动时间，但用户已经玩过了。

	static final byte Ask_Battle_In_Time = 2; // 当前是活动时间，但用户没有玩。
	
	// 军务活动时间
	// 每天 13到14、19到20两个时间段，每个时间段可领取一次，每次增加10军令。
	public static final List<int[][]> Ask_Battle_Time = new ArrayList<int[][]>(2);
	static{
		int[][] time_13_14 = new int[][]{{0, 13, 0, 0}, {0, 14, 0, 0}}/*13到14*/;
		int[][] time_19_20 = new int[][]{{0, 19, 0, 0}, {0, 20, 0, 0}}/*19到20*/;
		Ask_Battle_Time.add(time_13_14);
		Ask_Battle_Time.add(time_19_20);
	}
	
	/**
     * 解析出一个活动时间。
     * @param time int[]，依次为：未用、时、分、秒
     * @return Calendar
     */
    public static final Calendar parseAskBattleTime(int[] time) {
        // Keeps today's date and current milliseconds in the default time zone, so a window always
        // refers to the day this is called.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, time[1]);
        calendar.set(Calendar.MINUTE, time[2]);
        calendar.set(Calendar.SECOND, time[3]);
        return calendar;
    }
    
	/**
	 * 是否为活动时间
	 * @param beginTime 开始时间
	 * @param currentTimemillis 当前时间
	 * @param endTime 结束时间
	 * @return boolean（true为是）
	 */
    public static final boolean isAskBattleTimeBucket(long beginTime, long currentTimemillis, long endTime) {
        // Both ends are exclusive, so exactly 13:00:00 is outside the first window.
        return ((beginTime < currentTimemillis) && (currentTimemillis < endTime));
    }
	
    /**
	 * 是否为活动时间
	 * @param timeBucket 时间段
	 * @param lastTime 要判断的时间
	 * @return boolean（true为是）
	 */
    public static final boolean isAskBattleTimeBucket(long[] timeBucket, long lastTime) {
        // timeBucket[0] is the begin and timeBucket[1] the end, as returned by
        // getAskBattleTimeBucket.
        return isAskBattleTimeBucket(timeBucket[0], lastTime, timeBucket[1]);
    }

	/**
	 * 找出当前的时间点，处于时间桶的哪个范围
	 * @param timeBucketList 时间段
	 * @param currentTimemillis 当前时间
	 * @return long[]
	 */
    public static final long[] getAskBattleTimeBucket(List<int[][]> timeBucketList, long currentTimemillis) {
        int[][] timeBucket = null;
        Calendar beginCalendar = null;
        Calendar endCalendar = null;

        // Returns the first window containing the instant; between or after windows the result is
        // null.
        for (int i = 0; i < timeBucketList.size(); ++i) {
            timeBucket = timeBucketList.get(i);
            beginCalendar = parseAskBattleTime(timeBucket[0]);
            endCalendar = parseAskBattleTime(timeBucket[1]);
            // 活动时间内
            if (isAskBattleTimeBucket(beginCalendar.getTimeInMillis(), currentTimemillis, endCalendar.getTimeInMillis())) {
                return new long[] {beginCalendar.getTimeInMillis(), endCalendar.getTimeInMillis()};
            }
        }
        return null;// 非活动时间
    }
	
    /**
	 * 下一次活动开始的时间
	 * @param timeBucketList 时间段
	 * @param currentTimemillis 当前的时间
	 * @return long
	 */
    public static final long nextAskBattleActivityBeginTime(List<int[][]> timeBucketList, long currentTimemillis) {
        int[][] timeBucket = null;
        Calendar calendar = null;
        int addDays = 0;

        // Example: at 15:00 on day 0, 13:00 has passed and 19:00 is later, so the loop breaks at
        // 19:00 today. At 21:00 the inner loop ends on 19:00 today, which is earlier, so the outer
        // loop repeats with addDays 1 and returns 13:00 tomorrow.
        do {
            for (int i = 0; i < timeBucketList.size(); ++i) {
                timeBucket = timeBucketList.get(i);
                calendar = parseAskBattleTime(timeBucket[0]);
                calendar.add(Calendar.DAY_OF_YEAR, addDays);
                // 当前时间小于开始时间，则为下一次活动时间
                if (currentTimemillis < calendar.getTimeInMillis()) {
                    break;
                }
            }
            addDays++;
        } while (currentTimemillis > calendar.getTimeInMillis());// 当天没有更晚的开始时间时，顺延到下一天
        return calendar.getTimeInMillis();
    }
	
    /**
	 * 当前活动时间段结束时间
	 * @param timeBucketList 时间段
	 * @param lastTime 当前的时间
	 * @return long
	 */
    public static final long currentAskBattleActivityEndTime(List<int[][]> timeBucketList, long lastTime) {
        int[][] timeBucket = null;
        Calendar calendar = null;
        int addDays = 0;

        // Inside a window this gives its end, e.g. 13:30 gives 14:00 today. Outside a window it
        // gives the end of the next one, e.g. 21:00 gives 14:00 tomorrow.
        do {
            for (int i = 0; i < timeBucketList.size(); ++i) {
                timeBucket = timeBucketList.get(i);
                calendar = parseAskBattleTime(timeBucket[1]);
                calendar.add(Calendar.DAY_OF_YEAR, addDays);
                // 当前时间小于结束时间，则为本次活动结束时间
                if (lastTime < calendar.getTimeInMillis()) {
                    break;
                }
            }
            addDays++;
        } while (lastTime > calendar.getTimeInMillis());// 当天没有更晚的结束时间时，顺延到下一天
        return calendar.getTimeInMillis();
    }
	
    /**
	 * 距离此时到活动时间剩余多少时间
	 * @param nextTime 下次活动开始时间
	 * @return String
	 */
    public static final String leftTime(long nextTime) {
        // Example: 90061000 ms left gives 1 day, 1 hour, 1 minute and 1 second. A nextTime already
        // passed gives negative parts.
        long leftMillis = nextTime - System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(leftMillis / (1000 * 60 * 60 * 24)).append(" 天,");
        sb.append((leftMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)).append(" 小时,");
        sb.append(((leftMillis % (1000 * 60 * 60 * 24)) % (1000 * 60 * 60)) / (1000 * 60)).append(" 分钟,");
        sb.append(((leftMillis % (1000 * 60))/1000)).append(" 秒");
        return sb.toString();
    }
    
    //判断是不是活动时间
    protected final void askBattle(User user, GameSocketResponse response,long currentTimemillis){
    	List<int[][]> timeBucketList = Ask_Battle_Time; // 时间集合
		long[] timeBucket = getAskBattleTimeBucket(timeBucketList, currentTimemillis); // 返回期间变量，没有为空值
		// 非活动时间。
		if (timeBucket == null) {
			response.put("state", Ask_Battle_Not_In_Time);
			response.put("nextBeginTime", (nextAskBattleActivityBeginTime(timeBucketList, currentTimemillis) - currentTimemillis));
		}
		// 活动时间段内。
		else {
			PlayerNoBasicInfo playerNoBasicInfo = user.getCacherPlayerNoBasicInfo();
			// 当前的上一次挑战时间，已经玩过了。
			if (isAskBattleTimeBucket(timeBucket, playerNoBasicInfo.getLastAskBattleTime())) {
				response.put("state", Ask_Battle_Used);
				response.put("currentEndTime", (currentAskBattleActivityEndTime(timeBucketList, currentTimemillis) - currentTimemillis));
				response.put("nextBeginTime", (nextAskBattleActivityBeginTime(timeBucketList, currentTimemillis) - currentTimemillis));
			}
			// 活动时间段内，但可以玩。
			else {
				response.put("state", Ask_Battle_In_Time);
				response.put("currentEndTime", (currentAskBattleActivityEndTime(timeBucketList, currentTimemillis) - currentTimemillis));
				response.put("nextBeginTime", (nextAskBattleActivityBeginTime(timeBucketList, currentTimemillis) - currentTimemillis));
			}
		}
    }
    
}
