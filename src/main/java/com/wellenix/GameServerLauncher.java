/*
 * Boots the server: it reads the prototype version from properties, builds the Spring context from
 * /config/root.xml, pulls the connection manager and the two handler processors out of it by bean
 * name into static fields, and then creates the timer task manager. The static getters return null
 * until main has reached the matching step. Any exception during startup is logged, and the JVM
 * exits with status 1.
 */
package com.wellenix;

import com.wellenix.net.conn.ClientConnManager;
import com.wellenix.net.service.ClientHandlerProcessor;
import com.wellenix.net.service.HttpHandlerProcessor;
import com.wellenix.taskmanager.TaskManager;
import com.wellenix.util.PropertiesUtil;

import logger.ServerLogger;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class GameServerLauncher {

    /**Spring容器上下文*/
    private static ClassPathXmlApplicationContext context;
    /**客户端连接管理器*/
    private static ClientConnManager clientConnManager;
    /**客户端数据处理器*/
    private static ClientHandlerProcessor clientHandlerProcessor;
    /**HTTP数据处理器*/
    private static HttpHandlerProcessor httpHandlerProcessor;
    /**原型版本号*/	
    public static long PrototypesVersion = 0;
    
    /**
     * The lookup is by name only. objclass just fixes T, and the cast is unchecked, so a bean of
     * another type fails with ClassCastException where the caller assigns it. Calling this before
     * main has built the context throws NullPointerException.
     */
    public static <T> T getBean(Class<T> objclass, String name) {
        return (T) context.getBean(name);
    }

    public static final ClientConnManager getClientConnManager() {
        return clientConnManager;
    }

    public static final ClientHandlerProcessor getClientHandlerProcessor() {
        return clientHandlerProcessor;
    }

    public static final HttpHandlerProcessor getHttpHandlerProcessor() {
        return httpHandlerProcessor;
    }

    public static void main(String[] args) {
        long curTime = System.currentTimeMillis();
        try {
        	// 读取原型版本号
        	PrototypesVersion = PropertiesUtil.getInstance().getLongValue("prototypes_version");
        	
        	ServerLogger.info("服务器启动，读取sping配置。");
        	context = new ClassPathXmlApplicationContext("/config/root.xml");
        	
        	ServerLogger.info("加载连接管理");
        	clientConnManager = GameServerLauncher.getBean(ClientConnManager.class, "clientConnManager");
        	
            ServerLogger.info("加载客户端");
            clientHandlerProcessor = GameServerLauncher.getBean(ClientHandlerProcessor.class, "clientHandlerProcessor");
            
            ServerLogger.info("加载HTTP");
            httpHandlerProcessor = GameServerLauncher.getBean(HttpHandlerProcessor.class, "httpHandlerProcessor");
            
            ServerLogger.info("加载定时器任务");
            TaskManager.getInstance();
            
            ServerLogger.info("服务器启动完毕，用时："+(System.currentTimeMillis()-curTime));
        } catch (Exception e) {
            ServerLogger.error("服务器启动失败：", e);
            System.exit(1);
        }
    }
}
