/*
 * Logs money gains and deductions as pipe-separated info lines: game tag, action, nickname, a
 * bracketed label for the integer reason code, then the amount. addMoneyLog resolves its code
 * through getMoneyFromForMoneyAdd, and deductMoneyLog resolves its code through
 * getMoneyFromForMoneyDeduct. Neither method consults a prototype table, so every call that gets
 * past getNickname writes a line.
 */
package logger;

import com.wellenix.process.player.beans.PlayerInfo;

import org.apache.log4j.Logger;

/**
 * 金钱相关日志. 游戏名+操作+角色名+来源/扣除方式+数额
 * 
 */
public class MoneyLogger {
    
    private static Logger logger=Logger.getLogger(MoneyLogger.class);
    /**
     * 分隔符
     */
    private static final char DIV='|';
    /**
     * 游戏名
     */
    private static final String GAME="zhijiansanguo";
    /**
     * 添加金钱
     */
    private static final String OPERATE_ADDMONEY="添加金钱";
    /**
     * 扣除金钱
     */
    private static final String OPERATE_DEDUCTMONEY="扣除金钱";
    
    /**打印日志到文件*/
    private static void info(String s)
    {
        logger.info(s);
    }
    
    /**
     * 添加金钱日志
     * @param playerInfo
     * @param moneyAdd   获得钱的类型
     * @param gold       钻石
     */
    public static void addMoneyLog(PlayerInfo playerInfo,int moneyAdd, int gold)
    {
        // There is no lookup or guard here, so playerInfo must be non-null or getNickname throws.
        StringBuffer sb=new StringBuffer();
        
        //游戏标识
        sb.append(GAME).append(DIV);
        //详细类型
        sb.append(OPERATE_ADDMONEY).append(DIV);
        //车手名（角色名）
        sb.append("车手名：").append(playerInfo.getNickname()).append(DIV);
        //获得来源
        sb.append("金钱来源：").append("[").append(getMoneyFromForMoneyAdd(moneyAdd)).append("]").append(DIV);
        //数值
        sb.append("数额：").append(gold);
        
        // The amount is the final field and has no trailing DIV, unlike ItemLogger lines.
        info(sb.toString());
    }
    
    /**
     * 扣除金钱日志
     * @param playerInfo
     * @param moneyDeduct 扣除的类型
     * @param gold        钻石
     */
    public static void deductMoneyLog(PlayerInfo playerInfo,int moneyDeduct,int gold)
    {
        StringBuffer sb=new StringBuffer();
        
        //游戏标识
        sb.append(GAME).append(DIV);
        //详细类型
        sb.append(OPERATE_DEDUCTMONEY).append(DIV);
        //车手名
        sb.append("车手名：").append(playerInfo.getNickname()).append(DIV);
        //扣除方式
        sb.append("扣除方式：").append("[").append(getMoneyFromForMoneyDeduct(moneyDeduct)).append("]").append(DIV);
        //数值
        sb.append(gold);
        
        // Here the amount is appended bare, directly after the bracketed deduction label.
        info(sb.toString());
    }

    /**
     * Lists the codes 0 to 9 that getMoneyFromForMoneyAdd has labels for.
     */
    public static int[] moneyAdd={0,1,2,3,4,5,6,7,8,9};
    /**
     * 获取在哪里添加获得金钱的说明
     * @param type
     * @return
     */
    private static String getMoneyFromForMoneyAdd(int type)         
    {
        // Any code outside 0 to 9 yields its number in brackets; with the caller's brackets added,
        // code 12 logs as [[12]].
        switch(type)
        {
          case 0:           return "宝箱";
          case 1:           return "礼包";
          case 2:           return "出售";
          case 3:           return "过关斩将";
          case 4:           return "每日签到";
          case 5:           return "GM（系统）赠送";
          case 6:           return "过关斩将";
          case 7:           return "关卡掉落";
          case 8:           return "邮件获取";
          case 9:           return "神秘商队";
          default:          return "["+type+"]";
        }
    }

    /**
     * Only code 0 has a deduction label; every other code falls through to the numeric default in
     * getMoneyFromForMoneyDeduct.
     */
    public static int[] moneyDeduct={0};
    /**
     * 获取在哪里扣除金钱的说明
     * @param type
     * @return
     */
    private static String getMoneyFromForMoneyDeduct(int type)
    {
        switch(type)
        {
          case 0:           return "升级装备";
          default:          return "["+type+"]";
        }
    }
}
