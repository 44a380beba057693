/*
 * Builds positional, unlabeled pipe-separated lines for player login and logout. loginInfo and
 * logoutInfo append the same sequence of PlayerInfo fields, differ only in the action word, and
 * end with the client address from getIp. The result goes to the class's log4j logger at info
 * level. The field order is game, action, player id, nickname, prestige level, prestige, VIP
 * level, silver, gold, address.
 */
package logger;

import com.wellenix.process.player.beans.PlayerInfo;

import java.net.SocketAddress;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IoSession;

/**玩家登陆相关日志. 游戏名+动作(登录/登出)+角色id+角色名+等级+声望+vip等级+银币+钻石+ip*/
public class LoginLogger {
    //日志
    private static Logger logger=Logger.getLogger(LoginLogger.class);
    /**分隔符*/
    private static final char DIV='|';
    /**游戏名*/
    private static final String GAME="zhijiansanguo";
    /**详细操作: 登陆*/
    private static final String OPERATE_LOGIN="login";
    /**详细操作: 登出*/
    private static final String OPERATE_LOGOUT="logout";

    /**打印日志到文件*/
    private static void info(String logStr)
    {
        logger.info(logStr);
    }
    
    /**
     * 登陆信息日志
     * @param playerInfo
     * @param session
     */
    public static void loginInfo(PlayerInfo playerInfo,IoSession session)
    {
        // The fields carry no labels, so anyone reading the log depends on this exact order; keep
        // logoutInfo in step when changing it.
        StringBuffer sb=new StringBuffer();
        
        //游戏名
        sb.append(GAME).append(DIV);
        //行为
        sb.append(OPERATE_LOGIN).append(DIV);
        //角色id
        sb.append(playerInfo.getPlayerId()).append(DIV);
        //角色名
        sb.append(playerInfo.getNickname()).append(DIV);
        //角色等级
        sb.append(playerInfo.getPrestigeLevel()).append(DIV);
        //声望
        sb.append(playerInfo.getPrestige()).append(DIV);
        //vip等级
        sb.append(playerInfo.getVipLevel()).append(DIV);
        //银币
        sb.append(playerInfo.getSilver()).append(DIV);
        //钻石
        sb.append(playerInfo.getGold()).append(DIV);
        //ip
        sb.append(getIp(session));
        
        info(sb.toString());
    }

    /**
     * 获得ip
     * @param session
     * @return
     */
    private static String getIp(IoSession session)
    {
        // A null session and a session with no remote address both fall back to the loopback text,
        // so neither case makes the call fail.
        if(session==null)
        {
            return "127.0.0.1";
        }
        SocketAddress address=session.getRemoteAddress();
        if(address==null)
        {
            return "127.0.0.1";
        }
        // The address's toString output is used as it is, with no parsing into host or port.
        return address.toString();
    }

    /**
     * 登出信息日志
     * @param playerInfo
     * @param session
     */
    public static void logoutInfo(PlayerInfo playerInfo,IoSession session)
    {
        // Same field sequence as loginInfo; only the action word differs. No trailing DIV follows
        // the address field.
        StringBuffer sb=new StringBuffer();
        
        //游戏名
        sb.append(GAME).append(DIV);
        //行为
        sb.append(OPERATE_LOGOUT).append(DIV);
        //角色id
        sb.append(playerInfo.getPlayerId()).append(DIV);
        //角色名
        sb.append(playerInfo.getNickname()).append(DIV);
        //角色等级
        sb.append(playerInfo.getPrestigeLevel()).append(DIV); 
        //声望
        sb.append(playerInfo.getPrestige()).append(DIV);
        //vip等级
        sb.append(playerInfo.getVipLevel()).append(DIV);
        //银币
        sb.append(playerInfo.getSilver()).append(DIV);
        //钻石
        sb.append(playerInfo.getGold()).append(DIV);
        //ip
        sb.append(getIp(session));
        
        info(sb.toString());
    }
}
