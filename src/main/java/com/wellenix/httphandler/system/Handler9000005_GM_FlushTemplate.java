/*
 * Reloads the template data when asked by a GM. It calls init again on a fixed set of processor
 * and table singletons, one after another. It then stamps GameServerLauncher.PrototypesVersion
 * with the current time and reports success. If any init throws, the later ones do not run and the
 * version is not updated; the base class then catches the exception and sends no response.
 */
package com.wellenix.httphandler.system;

import com.wellenix.GameServerLauncher;
import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.httphandler.AbstractHttpHandler;
import com.wellenix.process.achievement.AchievementProcessor;
import com.wellenix.process.activity.ActivityProcessor;
import com.wellenix.process.arena.ArenaProcessor;
import com.wellenix.process.chapter.ChapterProcessor;
import com.wellenix.process.drop.DropProcessor;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.giftbag.GiftbagProcessor;
import com.wellenix.process.item.ItemProcessor;
import com.wellenix.process.jianghun.JiangHunProcessor;
import com.wellenix.process.level.HeroExperienceTable;
import com.wellenix.process.level.PlayerPrestigeTable;
import com.wellenix.process.login.LoginProcessor;
import com.wellenix.process.npc.NpcManager;
import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.shop.ShopProcessor;
import com.wellenix.process.treasure.TreasureProcessor;
import com.wellenix.process.warbook.WarbookProcessor;

/**
 * GM刷新模板文件
 */
public class Handler9000005_GM_FlushTemplate extends AbstractHttpHandler{

	@Override
	public void doHandle(HttpRequest request, HttpResponse response) {
		// Each init runs in sequence on the same thread that handles the HTTP request.
		AchievementProcessor.getInstance().init();
		ActivityProcessor.getInstance().init();
		ArenaProcessor.getInstance().init();
		ChapterProcessor.getInstance().init();
		DropProcessor.getInstance().init();
		EmigratedProcessor.getInstance().init();
		GiftbagProcessor.getInstance().init();
		ItemProcessor.getInstance().init();
		JiangHunProcessor.getInstance().init();
		HeroExperienceTable.getInstance().init();
		PlayerPrestigeTable.getInstance().init();
		LoginProcessor.getInstance().init();
		NpcManager.getInstance().init();
		PrototypeProcessor.getInstance().init();
		ShopProcessor.getInstance().init();
		TreasureProcessor.getInstance().init();
		WarbookProcessor.getInstance().init();
		// Setting the version to the current millisecond time gives each successful flush a new
		// value.
		GameServerLauncher.PrototypesVersion = System.currentTimeMillis();
		response.setCodeState((byte) 1);
		response.put("message", "刷新模板数据成功!");
	}
	
}
