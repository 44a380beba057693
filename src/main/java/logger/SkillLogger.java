/*
 * Records skill gains, removals and updates as pipe-separated info lines. Each public method first
 * looks up the SkillPrototype for skillInfo's skill id through PrototypeProcessor. A null result
 * logs an error with the player's nickname and the id, and the method stops. Otherwise it appends
 * the game tag, action, nickname, skill name and a bracketed reason label. The delete and update
 * logs also record the skill grade and the owning hero id before the reason. Each reason code is
 * turned into text by its own private switch, paired with a public array of the codes it covers.
 */
package logger;

import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.SkillPrototype;
import com.wellenix.process.skill.beans.SkillInfo;

import org.apache.log4j.Logger;

/**
 * 技能相关日志. 游戏名+行为+角色名+技能名+等级+所属武将+方式
 * 
 */
public class SkillLogger {
    /**
     * Receives both the info lines and the error lines for unknown skill ids.
     */
    private static Logger logger=Logger.getLogger(SkillLogger.class);
    /**
     * 分隔符
     */
    private static final char DIV='|';
    /**
     * 游戏名
     */
    private static final String GAME="zhijiansanguo";
    /**
     * 获得技能
     */
    private static final String Operate_AddSkill="获得技能";
    /**
     * 删除技能
     */
    private static final String Operate_DeleteSkill="删除技能";
    /**
     *更新技能 
     */
    private static final String Operate_UpdateSkill="更新技能";
    
    /**打印日志到文件*/
    private static void info(String logStr)
    {
        logger.info(logStr);
    }

    /**
     * 添加技能日志
     * @param playerInfo
     * @param skillInfo
     * @param skillAdd 技能添加类型
     */
    public static void addSkillLog(PlayerInfo playerInfo, SkillInfo skillInfo,int skillAdd)
    {
        SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillInfo.getSkillId());
        // Without a prototype there is no skill name to log, so the method returns after the error
        // line.
        if (skillPro == null) {
            logger.error("角色名：" + playerInfo.getNickname() + "，方法名：addSkillLog"+",无效的skillPro数据："+skillInfo.getSkillId());
            return;
        }
        // Unlike the delete and update logs, the grade and hero are not recorded when a skill is
        // added.
        StringBuffer sb=new StringBuffer();
        //游戏标识
        sb.append(GAME).append(DIV);
        //详细类型
        sb.append(Operate_AddSkill).append(DIV);
        //角色名
        sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
        //获得技能名
        sb.append("技能名：").append(skillPro.getName()).append(DIV);
        //得到技能来源
        sb.append("技能来源：").append("[").append(getAddTypeStr(skillAdd)).append("]").append(DIV);
        info(sb.toString());
    }
    
    /**
     * Lists the codes 0 to 10 that getAddTypeStr has labels for.
     */
    public static int[] skillAdd={0,1,2,3,4,5,6,7,8,9,10};
    /**
     * 技能添加的方式
     * @param type
     * @return
     */
    private static String getAddTypeStr(int type) {
        // From code 7 on, this code-to-label mapping differs from ItemLogger's item-source switch,
        // so the same number can name different sources in the two logs.
        switch (type) {
        case 0:
            return "商城购买";
        case 1:
            return "开宝箱获得";
        case 2:
            return "开礼包获得";
        case 3:
            return "邮件获取";
        case 4:
            return "关卡掉落";
        case 5:
            return "活动掉落";
        case 6:
            return "等级掉落";
        case 7:
            return "每次签到";
        case 8:
            return "神秘商队";
        case 9:
            return "过关斩将";
        case 10:
            return "碎片合成";
        default:
            return "[" + type + "]";
        }
    }
    
    /**
     * 删除的技能日志
     * @param playerInfo
     * @param skillInfo
     * @param skillDelete 技能删除类型
     */
    public static void deleteSkillLog(PlayerInfo playerInfo, SkillInfo skillInfo,int skillDelete)
    {
        // Same prototype guard as addSkillLog; skillInfo itself must be non-null, because its id
        // is read first.
        SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillInfo.getSkillId());
        if (skillPro == null) {
            logger.error("角色名：" + playerInfo.getNickname() + "，方法名：deleteSkillLog"+",无效的skillPro数据："+skillInfo.getSkillId());
            return;
        }
        // The hero is logged as its raw id and is not resolved to a name.
        StringBuffer sb=new StringBuffer();
        //游戏标识
        sb.append(GAME).append(DIV);
        //详细类型
        sb.append(Operate_DeleteSkill).append(DIV);
        //角色名
        sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
        //删除技能名
        sb.append("技能名：").append(skillPro.getName()).append(DIV);
        //技能等级
        sb.append("技能等级：").append(skillInfo.getSkillGrade()).append(DIV);
        //所属武将
        sb.append("所属武将：").append(skillInfo.getHeroId()).append(DIV);
        //删除技能方式
        sb.append("删除方式：").append("[").append(getDeleteTypeStr(skillDelete)).append("]").append(DIV);
        info(sb.toString());
    }
    /**
     * Lists codes 0 and 1, the ones getDeleteTypeStr has labels for.
     */
    public static int[] skillDelete={0,1};
    /**
     * 技能删除的方式
     * @param type
     * @return
     */
    private static String getDeleteTypeStr(int type) {
        // An unlisted code returns its number in brackets, which the caller brackets again, so 5
        // becomes [[5]].
        switch (type) {
        case 0:
            return "出售";
        case 1:
            return "技能回收";
        default:
            return "[" + type + "]";
        }
    }
    /**
     * 更新技能日志
     * @param playerInfo
     * @param skillInfo
     * @param skillUpdate 技能更新类型
     */
    public static void updateSkillLog(PlayerInfo playerInfo, SkillInfo skillInfo,int skillUpdate)
    {
        SkillPrototype skillPro = PrototypeProcessor.getInstance().getSkillPrototype(skillInfo.getSkillId());
        if (skillPro == null) {
            logger.error("角色名：" + playerInfo.getNickname() + "，方法名：updateSkillLog"+",无效的skillPro数据："+skillInfo.getSkillId());
            return;
        }
        // This uses the same column order as deleteSkillLog; only the action word and the reason
        // label differ.
        StringBuffer sb=new StringBuffer();
        //游戏标识
        sb.append(GAME).append(DIV);
        //详细类型
        sb.append(Operate_UpdateSkill).append(DIV);
        //角色名
        sb.append("角色名：").append(playerInfo.getNickname()).append(DIV);
        //更新技能名
        sb.append("技能名：").append(skillPro.getName()).append(DIV);
        //技能等级
        sb.append("技能等级：").append(skillInfo.getSkillGrade()).append(DIV);
        //所属武将
        sb.append("所属武将：").append(skillInfo.getHeroId()).append(DIV);
        //更新技能方式
        sb.append("更新方式：").append("[").append(getUpdateTypeStr(skillUpdate)).append("]").append(DIV);
        info(sb.toString());
    }
    
    /**
     * Lists codes 0 to 2, the ones labelled by getUpdateTypeStr.
     */
    public static int[] skillUpdate={0,1,2};
    /**
     * 技能更新的方式
     * @param type
     * @return
     */
    private static String getUpdateTypeStr(int type) {
        // Code 0 labels an upgrade, and codes 1 and 2 label equipping and unequipping; any other
        // code falls back to the bracketed number.
        switch (type) {
        case 0:
            return "升级";
        case 1:
            return "穿上";
        case 2:
            return "卸下";
        default:
            return "[" + type + "]";
        }
    }
}
