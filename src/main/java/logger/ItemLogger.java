/*
 * Writes one pipe-separated info line per item gain: addItemLog resolves the item id to its
 * prototype through ItemProcessor, then appends the game tag, action, nickname, item name, count
 * and a bracketed source label from getItemTypeAddStr. When the prototype lookup yields null, an
 * error line naming the player and the bad id is logged instead, and no info line is written.
 */
package logger;

import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.item.beans.ItemPrototype;
import com.wellenix.process.player.beans.PlayerInfo;

import org.apache.log4j.Logger;

/**
 * 物品相关日志. 游戏名+操作+角色名+物品名+数量+来源
 * 
 */
public class ItemLogger {
    /**
     * Shared log4j logger that receives both the info lines and the invalid-id error lines.
     */
    private static Logger logger=Logger.getLogger(ItemLogger.class);
    /**
     * 分隔符
     */
    private static final char DIV='|';
    /**
     * 游戏名
     */
    private static final String GAME="zhijiansanguo";
    /**
     * 详细操作
     */
    private static final String OPERATE_ADDITEM="获得物品";
    
    /**打印日志到文件*/
    private static void info(String logStr)
    {
        logger.info(logStr);
    }
    
    /**
     * 增加物品日志
     * @param playerInfo
     * @param itemId
     * @param count
     * @param itemAdd 物品来源
     */
    public static void addItemLog(PlayerInfo playerInfo,int itemId,int count,int itemAdd)
    {
        ItemPrototype itemPro=ItemProcessor.getInstance().getItem(itemId);
        // This guard is needed because itemPro.getName() is read below; an unknown id ends the
        // call after the error line.
        if(itemPro==null)
        {
            logger.error("角色名："+playerInfo.getNickname()+"，方法名：addItemLog"+",无效的ItemData数据："+itemId);
            return;
        }
        
        // Every field, including the last, is followed by DIV, so each line ends with a trailing
        // '|'.
        StringBuffer sb=new StringBuffer();
        
        //游戏标识
        sb.append(GAME).append(DIV);
        //行为
        sb.append(OPERATE_ADDITEM).append(DIV);
        //角色名
        sb.append("角色名").append("：").append(playerInfo.getNickname()).append(DIV);
        //物品名
        sb.append("物品名").append("：").append(itemPro.getName()).append(DIV);
        //物品数量
        sb.append("物品数量").append("：").append(count).append(DIV);
        //得到来源
        sb.append("物品来源").append("：").append("[").append(getItemTypeAddStr(itemAdd)).append("]").append(DIV);
        
        info(sb.toString());
    }

    /**
     * Lists the source codes 0 to 10 that getItemTypeAddStr has labels for.
     */
    public static int[] itemAdd={0,1,2,3,4,5,6,7,8,9,10};

    /**
     * 获取物品添加类型的说明
     * @param type
     * @return
     */
    private static String getItemTypeAddStr(int type)
    {
        switch(type)
        {
            case 0:		      return "商城购买";
            case 1:           return "开宝箱获得";
            case 2:           return "开礼包获得";
            case 3:           return "邮件获取";
            case 4:           return "关卡掉落";
            case 5:           return "活动掉落";
            case 6:           return "等级掉落";
            case 7:           return "求将";
            case 8:           return "每次签到";
            case 9:           return "神秘商队";
            case 10:          return "过关斩将";
            // An unknown code echoes its number in brackets; since addItemLog wraps the result in
            // brackets again, code 42 shows as [[42]].
            default:          return "["+type+"]";
        }
    }
}
