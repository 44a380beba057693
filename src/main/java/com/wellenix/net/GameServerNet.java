/*
 * Network entry point of the game server. start opens the game socket port and then the GM HTTP
 * port, both through their singletons. It then calls getInstance on a fixed list of processors,
 * tables and services so that each is created up front, logging a line before each one. The two
 * listener fields stay null until start has run, so their getters return null before that.
 */
package com.wellenix.net;

import com.wellenix.net.service.GameServerPortListener;
import com.wellenix.net.service.HttpServer;
import com.wellenix.net.service.SocketServer;
import com.wellenix.process.achievement.AchievementProcessor;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.cosumeitem.CosumeItemProcessor;
import com.wellenix.process.drop.DropProcessor;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.equip.EquipProcessor;
import com.wellenix.process.giftbag.GiftbagProcessor;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.jianghun.JiangHunProcessor;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.shop.ShopProcessor;
import com.wellenix.process.skill.SkillProcessor;
import com.wellenix.process.treasure.TreasureProcessor;
import com.wellenix.process.user.UserProcessor;
import com.wellenix.process.warbook.WarbookProcessor;
import com.wellenix.service.announcement.Announcements;
import com.wellenix.service.arena.ArenaService;
import com.wellenix.service.cacher.ShowInfoCacher;
import com.wellenix.service.drop.DropService;
import com.wellenix.service.emigrated.EmigratedService;
import com.wellenix.service.item.CosumeItemService;
import com.wellenix.service.item.ItemService;
import com.wellenix.service.mail.MailService;
import com.wellenix.service.user.UserService;

/**
 * 网络层入口
 */
public class GameServerNet {

	/**
	 * Holds the game port listener; it is set only by start.
	 */
	private GameServerPortListener socketServer = null;
	public GameServerPortListener getSocketServer() {
		return socketServer;
	}

	/**
	 * Holds the GM HTTP port listener; it is set only by start.
	 */
	private GameServerPortListener httpServer = null;
	public GameServerPortListener getHttpServer() {
		return httpServer;
	}

	/**
	 * Both ports are started before any of the singletons below are created, so requests can
	 * arrive while loading is still under way.
	 */
	public void start() {
		// 启动游戏端口
		logger.ServerLogger.info("启动游戏端口");
		socketServer = SocketServer.getInstance();
		socketServer.start();
		// 启动后台端口
		logger.ServerLogger.info("启动GM后台端口");
		httpServer = HttpServer.getInstance();
		httpServer.start();
		logger.ServerLogger.info("加载单例");
		initProcessorAndService();
	}
	
	/**
	 * 加载单例
	 */
	private void initProcessorAndService() {
		logger.ServerLogger.info("加载----活动");	
		ActivityProcessor.getInstance();
		logger.ServerLogger.info("加载----关卡");	
		ChapterProcessor.getInstance();
		logger.ServerLogger.info("加载----掉落");	
		DropProcessor.getInstance();
		logger.ServerLogger.info("加载----装备");	
		EquipProcessor.getInstance();
		logger.ServerLogger.info("加载----英雄");	
		HeroProcessor.getInstance();
		logger.ServerLogger.info("加载----物品");	
		ItemProcessor.getInstance();
		logger.ServerLogger.info("加载----武将经验表");	
		HeroExperienceTable.getInstance();
		logger.ServerLogger.info("加载----角色等级表");
		PlayerPrestigeTable.getInstance();
		logger.ServerLogger.info("加载----原型数据");	
		PrototypeProcessor.getInstance();
		logger.ServerLogger.info("加载----角色");	
		PlayerProcessor.getInstance();
		logger.ServerLogger.info("加载----技能");	
		SkillProcessor.getInstance();
		logger.ServerLogger.info("加载----宝箱");	
		TreasureProcessor.getInstance();
		logger.ServerLogger.info("加载----用户");	
		UserProcessor.getInstance();
		logger.ServerLogger.info("加载----兵书");	
		WarbookProcessor.getInstance();
		
		
		logger.ServerLogger.info("加载----消耗品");	
		CosumeItemProcessor.getInstance();
		logger.ServerLogger.info("加载----擂台");	
		ArenaProcessor.getInstance();
		logger.ServerLogger.info("加载----商店");	
		ShopProcessor.getInstance();
		logger.ServerLogger.info("加载----礼包");	
		GiftbagProcessor.getInstance();
		logger.ServerLogger.info("加载----将魂");	
		JiangHunProcessor.getInstance();
		logger.ServerLogger.info("加载----闯关");	
		EmigratedProcessor.getInstance();
		logger.ServerLogger.info("加载----成就");	
		AchievementProcessor.getInstance();
		logger.ServerLogger.info("加载----npc数据");
		NpcManager.getInstance();
		
		// Services are created after all the processors and tables in the list above.
		logger.ServerLogger.info("加载----掉落服务");
		DropService.getInstance();
		logger.ServerLogger.info("加载----物品服务");
		ItemService.getInstance();
		logger.ServerLogger.info("加载----消耗品服务");
		CosumeItemService.getInstance();
		logger.ServerLogger.info("加载----用户服务");
		UserService.getInstance();
		logger.ServerLogger.info("加载----竞技场服务");
		ArenaService.getInstance();
		logger.ServerLogger.info("加载----闯关服务");
		EmigratedService.getInstance();
		logger.ServerLogger.info("加载----邮件服务");
		MailService.getInstance();
		logger.ServerLogger.info("加载----公告服务");
		Announcements.getInstance();
		logger.ServerLogger.info("加载----展示信息缓存");
		// The show-info cache is the last singleton created by start.
		ShowInfoCacher.getInstance();
	}
}
