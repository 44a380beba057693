/*
 * Thin static wrapper over one log4j logger named after this class; messages and throwables pass
 * straight through.
 */
package logger;

import org.apache.log4j.Logger;

/**服务器运行日志: 启动、加载、异常*/
public class ServerLogger {
    private static Logger logger=Logger.getLogger(ServerLogger.class);

    public static void info(String logStr)
    {
        logger.info(logStr);
    }

    public static void warn(String logStr)
    {
        logger.warn(logStr);
    }

    public static void error(String logStr,Throwable e)
    {
        logger.error(logStr,e);
    }
}
