/*
 * Logs stage opening and stage progress updates as pipe-separated info lines. Both methods resolve
 * the stage id from StageProgress to a StagePrototype via ChapterProcessor. When that yields null
 * they log an error and return. Otherwise they append the game tag, action, nickname and stage
 * details, followed by a bracketed reason label from a private switch. The open line records the
 * stage id and name; the update line records the name, today's count, total attempts, total
 * victories and stars.
 */
package logger;

import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.chapter.beans.StageProgress;
import com.wellenix.process.chapter.beans.StagePrototype;
import com.wellenix.process.player.beans.PlayerInfo;

import org.apache.log4j.Logger;

/**
 * 关卡日志. 游戏名+行为+角色名+关卡+次数+胜利次数+星星
 * 
 */
public class StageLogger {
    /**
     * Shared by info, warn and the invalid-stage error lines.
     */
    private static Logger logger=Logger.getLogger(StageLogger.class);
    /**
     * 分隔符
     */
    private static final char DIV='|';
    /**
     * 游戏名
     */
    private static final String GAME="zhijiansanguo";
    /**
     * 开启关卡
     */
    private static final String Operate_OpenStage="开启关卡";
    /**
     * 更新关卡
     */
    private static final String Operate_UpdateStage="更新关卡";

    /**打印日志到文件*/
    public static void info(String logStr)
    {
        // This is public, unlike the private helpers in the other loggers, so callers outside the
        // class can write free-form lines through this logger.
        logger.info(logStr);
    }
    
    /**打印警告日志到文件*/
    public static void warn(String logStr)
    {
        logger.warn(logStr);
    }
        
    /**
     * 开启关卡日志
     * @param playerInfo
     * @param stageProgress
     * @param stageAdd
     */
    public static void openStageLog(PlayerInfo playerInfo,StageProgress stageProgress,int stageAdd)
    {
        // stageProgress is dereferenced before any check, so it must be non-null.
        StagePrototype stagePro = ChapterProcessor.getInstance().getStagePrototype(stageProgress.getStageId());
        if (stagePro == null) {
            logger.error("角色名：" + playerInfo.getNickname() + "，方法名：openStageLog"+",无效的StageData数据："+stageProgress.getStageId());
            return;
        }
        StringBuffer sb=new StringBuffer();
        //游戏标识
        sb.append(GAME).append(DIV);
        //行为
        sb.append(Operate_OpenStage).append(DIV);
        //角色名
        sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
        //关卡ID
        sb.append("关卡ID：").append(stageProgress.getStageId()).append(DIV);
        //关卡名
        sb.append("关卡名：").append(stagePro.getName()).append(DIV);
        //开启来源
        sb.append("开启来源：").append("[").append(getStageTypeOpen(stageAdd)).append("]").append(DIV);
        info(sb.toString());
    }

    /**
     * Codes 0 to 2 have labels; code 7, for example, returns [7], which openStageLog wraps into
     * [[7]].
     */
    private static String getStageTypeOpen(int type) {
        switch(type)
        {
          case 0 :           return "系统默认";
          case 1 :           return "闯过上一关";
          case 2 :           return "GM修改";
          default:          return "["+type+"]";
        }
    }

    /**
     * 更新关卡日志
     * @param playerInfo
     * @param stageProgress
     * @param stageUpdate
     */
    public static void updateStageLog(PlayerInfo playerInfo,StageProgress stageProgress,int stageUpdate)
    {
        StagePrototype stagePro = ChapterProcessor.getInstance().getStagePrototype(stageProgress.getStageId());
        if (stagePro == null) {
            logger.error("角色名：" + playerInfo.getNickname() + "，方法名：updateStageLog"+",无效的StageData数据："+stageProgress.getStageId());
            return;
        }
        // The counts are read from stageProgress at call time, so calling this after the progress
        // object is updated logs the new values.
        StringBuffer sb=new StringBuffer();
        //游戏标识
        sb.append(GAME).append(DIV);
        //行为
        sb.append(Operate_UpdateStage).append(DIV);
        //角色名
        sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
        //关卡名
        sb.append("关卡名：").append(stagePro.getName()).append(DIV);
        //今日次数
        sb.append("今日次数：").append(stageProgress.getChallengeCount()).append(DIV);
        //总次数
        sb.append("总次数：").append(stageProgress.getTotalChallengeCount()).append(DIV);
        //成功次数
        sb.append("胜利次数：").append(stageProgress.getTotalVictoryCount()).append(DIV);
        //星星
        sb.append("星星数量：").append(stageProgress.getStarCount()).append(DIV);
        //更新方式
        sb.append("开启来源：").append("[").append(getStageTypeUpdate(stageUpdate)).append("]").append(DIV);
        info(sb.toString());
    }

    /**
     * Only codes 0 and 1 are labelled; the rest fall back to the bracketed number.
     */
    private static String getStageTypeUpdate(int type) {
        switch(type)
        {
          case 0 :           return "闯关";
          case 1 :           return "清空记录";
          default:          return "["+type+"]";
        }
    }

    /**
     * Lists the codes accepted by getStageTypeOpen; stageUpdate below lists those for
     * getStageTypeUpdate.
     */
    public static int[] stageOpen={0,1,2};
    
    public static int[] stageUpdate={0,1};
    
}
