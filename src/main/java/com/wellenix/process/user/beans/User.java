/*
 * Holds one logged-in player's state in memory and turns changes to it into client messages. Game
 * logic marks changes through the Update* methods, which record ids in per-component update sets;
 * for skills and equipment they also mark the owning hero, and where that hero is in the combat
 * lineup, the lineup too. checkUpdate then sends one response per changed component, and
 * clearUpdate empties the sets and flags. Most secondary data is fetched lazily by the getCacher*
 * methods and kept in fields until a clear* method drops it. Other helpers refresh recovery
 * counters, morale, derived combat attributes and a throttled JSON snapshot stored through
 * ShowInfoCacher.
 */
package com.wellenix.process.user.beans;

import com.alibaba.fastjson.JSON;
import com.wellenix.coder.IResponse;
import com.wellenix.constants.GameConstants;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.response.Response12040_ViewCaravan;
import com.wellenix.net.response.Response13000_UpdatePlayerData;
import com.wellenix.net.response.Response13001_UpdateSkillsData;
import com.wellenix.net.response.Response13002_UpdateEquipsData;
import com.wellenix.net.response.Response13003_UpdateHerosData;
import com.wellenix.net.response.Response13004_UpdateHeroSoulsData;
import com.wellenix.net.response.Response13005_UpdatePackageData;
import com.wellenix.net.response.Response14001_NewMailNotify;
import com.wellenix.net.response.Response3010_PlayerInfo;
import com.wellenix.net.response.Response5000_CombatHeroInfos;
import com.wellenix.process.achievement.AchievementProcessor;
import com.wellenix.process.achievement.beans.PlayerAchievements;
import com.wellenix.process.chapter.beans.ChapterProgress;
import com.wellenix.process.chapter.beans.PlayerSkipmatchRecord;
import com.wellenix.process.cosumeitem.beans.PlayerPackage;
import com.wellenix.process.emigrated.EmigratedProcessor;
import com.wellenix.process.emigrated.beans.EmigratedInfo;
import com.wellenix.process.emigrated.beans.EmigratedRanking;
import com.wellenix.process.emigrated.beans.EmigratedWaveRewardRecord;
import com.wellenix.process.equip.beans.EquipInfo;
import com.wellenix.process.equip.beans.PlayerEquips;
import com.wellenix.process.hero.HeroProcessor;
import com.wellenix.process.hero.beans.CombatHeroInfo;
import com.wellenix.process.hero.beans.HeroInfo;
import com.wellenix.process.hero.beans.PlayerCombatHeros;
import com.wellenix.process.hero.beans.PlayerHeroSouls;
import com.wellenix.process.hero.beans.PlayerHeros;
import com.wellenix.process.hero.beans.RecruitHeroRecord;
import com.wellenix.process.jianghun.JiangHunProcessor;
import com.wellenix.process.jianghun.beans.PlayerJiangHun;
import com.wellenix.process.mail.beans.PlayerMails;
import com.wellenix.process.player.PlayerProcessor;
import com.wellenix.process.player.beans.PlayerActivity;
import com.wellenix.process.player.beans.PlayerInfo;
import com.wellenix.process.player.beans.PlayerJungong;
import com.wellenix.process.player.beans.PlayerNoBasicInfo;
import com.wellenix.process.prototype.beans.HeroRelationPrototype;
import com.wellenix.process.skill.beans.PlayerSkills;
import com.wellenix.process.skill.beans.SkillInfo;
import com.wellenix.process.treasure.TreasureProcessor;
import com.wellenix.process.treasure.beans.OpenTreasureRecord;
import com.wellenix.service.cacher.ShowInfoCacher;
import com.wellenix.service.cacher.beans.ShowInfo;
import com.wellenix.service.mail.MailService;
import com.wellenix.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.ServerLogger;

/**
 * 用户对象
 */
public class User {

	private long id;
	private String username;// 用户名
	private long registerTime;// 注册时间

	/**
	 * When true, the next checkUpdate sends a caravan view and resets it; it is set through
	 * UpdateCaravan.
	 */
	private boolean caravanFlag;// 查询商队标志

	// 各个信息的更新标记
	/**
	 * 游戏基础信息更新
	 */
	private static final byte PlayerInfo_Update = 0;

	/**
	 * 装备信息更新
	 */
	private static final byte PlayerEquip_Update = 1;

	/**
	 * 技能信息更新
	 */
	private static final byte PlayerSkill_Update = 2;

	/**
	 * 英雄信息更新
	 */
	private static final byte PlayerHero_Update = 4;

	/**
	 * 英雄魂信息更新
	 */
	private static final byte PlayerHeroSoul_Update = 5;

	/**
	 * 背包更新
	 */
	private static final byte PlayerPackage_Update = 6;

	/**
	 * 英雄阵营信息更新
	 */
	private static final byte PlayerCombatHero_Update = 7;

	/**
	 * 关卡进度
	 */
	private static final byte PlayerStage_Update = 8;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(long registerTime) {
		this.registerTime = registerTime;
	}

	/**
	 * 清理更新
	 */
	public void clearUpdate() {

		// Resets every dirty marker without sending anything. playerInfo and playerCombatHeros
		// have only a flag here, while the other components also carry an updateSet that
		// checkUpdate leaves untouched, so this is where those sets are emptied.
		if (playerInfo != null) {
			playerInfo.updateFlag = false;
		}

		if (playerEquips != null) {
			playerEquips.updateSet.clear();
			playerEquips.updateFlag = false;
		}
	
		if (playerSkills != null) {
			playerSkills.updateSet.clear();
			playerSkills.updateFlag = false;
		}

		if (playerHeros != null) {
			playerHeros.updateSet.clear();
			playerHeros.updateFlag = false;
		}
		
		if (playerHeroSouls != null) {
			playerHeroSouls.updateSet.clear();
			playerHeroSouls.updateFlag = false;
		}

		if (playerPackage != null) {
			playerPackage.updateSet.clear();
			playerPackage.updateFlag = false;
		}
		
		if (playerCombatHeros != null) {
			playerCombatHeros.updateFlag = false;
		}

		if (chapterProgress != null) {
			chapterProgress.updateSet.clear();
			chapterProgress.updateFlag = false;
		}
		
		// Drops pending byte codes so a later checkUpdate does not send a Response13000 for
		// changes already discarded.
		updateList.clear();
	}

	/**
	 * 更新英雄
	 * 
	 * @param pkid
	 */
	public void UpdateHero(long pkid) {
		// Records the hero pkid, then looks the hero up and, if its heroId is in the combat
		// lineup, flags the lineup so checkUpdate recomputes attributes and resends it. Nothing
		// happens when heroes are not loaded.
		if (playerHeros != null) {
			playerHeros.addUpdateSet(pkid);
			//刷新战斗阵容英雄
			HeroInfo heroInfo = playerHeros.getHeroByPkid(pkid);
			if (heroInfo != null && playerCombatHeros != null && playerCombatHeros.existHero(heroInfo.getHeroId())) {
				playerCombatHeros.updateFlag = true;
			}
		}
	}

	/**
	 * 更新商队
	 * 
	 * @param flag
	 */
	public void UpdateCaravan(boolean flag) {
		// Only stores the flag; the caravan response is sent on the next checkUpdate.
		this.caravanFlag = flag;
	}

	/**
	 * 更新英雄魂
	 * 
	 * @param pkid
	 */
	public void UpdateHeroSoul(long pkid) {
		if (playerHeroSouls != null) {
			playerHeroSouls.addUpdateSet(pkid);
		}
	}

	/**
	 * 更新技能
	 * 
	 * @param pkid
	 */
	public void UpdateSkill(long pkid) {
		if (playerSkills != null) {
			playerSkills.addUpdateSet(pkid);
			/*
			 * 需要更新英雄
			 */
			SkillInfo skillInfo = playerSkills.getSkillByPkid(pkid);
			// A skill change also changes its hero, so the owning hero is resolved through
			// getHero(heroId) and marked, which in turn can flag the combat lineup. A skill whose
			// heroId matches no loaded hero marks nothing further.
			if (skillInfo != null && playerHeros != null) {
				HeroInfo heroInfo = playerHeros.getHero(skillInfo
						.getHeroId());
				if (heroInfo != null) {
					UpdateHero(heroInfo.getPkid());
				}
			}
		}
	}

	/**
	 * 更新装备
	 * 
	 * @param pkid
	 */
	public void UpdateEquip(long pkid) {
		if (playerEquips != null) {
			playerEquips.addUpdateSet(pkid);
			/*
			 * 需要更新英雄(手动)
			 */
			EquipInfo equipInfo = playerEquips.getEquipByPkid(pkid);
			// Same cascade as for skills: equipment, then the owning hero, then possibly the
			// combat lineup.
			if (equipInfo != null && playerHeros != null) {
				HeroInfo heroInfo = playerHeros.getHero(equipInfo.getHeroId());
				if (heroInfo != null) {
					UpdateHero(heroInfo.getPkid());
				}
			}
		}
	}

	/**
	 * 更新背包数据
	 * 
	 * @param pkid
	 */
	public void UpdatePackage(long pkid) {
		if (playerPackage != null) {
			playerPackage.addUpdateSet(pkid);
		}
	}

	/**
	 * 更新闯关进度
	 * 
	 * @param stageId
	 */
	public void UpdateStageProcess(int stageId) {
		// Stage changes are keyed by stageId rather than a pkid; checkUpdate reports them only as
		// a PlayerStage_Update code in the combined Response13000.
		if (chapterProgress != null) {
			chapterProgress.addUpdateSet(stageId);
		}
	}

	/**
	 * Byte codes collected during checkUpdate and sent together as one Response13000; within this
	 * class only PlayerStage_Update is added to it.
	 */
	List<Byte> updateList = new ArrayList<Byte>();

	// 角色信息
	private PlayerInfo playerInfo;
	// 角色装备信息
	private PlayerEquips playerEquips;
	// 角色技能信息
	private PlayerSkills playerSkills;
	// 角色英雄信息
	private PlayerHeros playerHeros;
	// 角色英雄魂信息
	private PlayerHeroSouls playerHeroSouls;
	// 角色出战英雄信息
	private PlayerCombatHeros playerCombatHeros;
	// 关卡进度
	private ChapterProgress chapterProgress;
	// 掠夺他人记录
	private PlayerSkipmatchRecord playerSkipmatchRecord;
	// 角色成就
	private PlayerAchievements playerAchievements;
	// 招募英雄记录
	private RecruitHeroRecord recruitHeroRecord;
	// 背包物品
	private PlayerPackage playerPackage;
	// 将魂信息
	private PlayerJiangHun playerJiangHun;
	// 活动信息
	private PlayerActivity playerActivity;
	// 基本信息
	private PlayerNoBasicInfo playerNoBasicInfo;
	// 邮件信息
	private PlayerMails playerMails;
	// 寻宝记录
	private OpenTreasureRecord openTreasureRecord;
	// 功勋信息
	private PlayerJungong playerJungong;
	// 闯关信息
	private EmigratedInfo emigratedInfo;
	// 闯关排行榜信息
	private EmigratedRanking emigratedRanking;
	// 闯关排名奖励记录
	private EmigratedWaveRewardRecord emigratedWaveRewardRecord;

	/**
	 * 更新检测
	 */
	public void checkUpdate() {

		// Each component is checked on its own in a fixed order, and its flag is cleared before
		// the response is built, so one call sends at most one message per component. Only flags
		// are reset here; update sets stay until clearUpdate.
		if (playerInfo != null && playerInfo.updateFlag) {
			playerInfo.updateFlag = false;
			sendToClient(new Response3010_PlayerInfo(playerInfo));
		}

		if (playerEquips != null && playerEquips.updateFlag) {
			playerEquips.updateFlag = false;
			sendToClient(new Response13002_UpdateEquipsData(this));
		}

		if (playerSkills != null && playerSkills.updateFlag) {
			playerSkills.updateFlag = false;
			sendToClient(new Response13001_UpdateSkillsData(this));
		}

		if (playerHeros != null && playerHeros.updateFlag) {
			playerHeros.updateFlag = false;
			sendToClient(new Response13003_UpdateHerosData(this));
		}
		
		if (playerHeroSouls != null && playerHeroSouls.updateFlag) {
			playerHeroSouls.updateFlag = false;
			sendToClient(new Response13004_UpdateHeroSoulsData(this));
		}
		
		if (playerPackage != null && playerPackage.updateFlag) {
			playerPackage.updateFlag = false;
			sendToClient(new Response13005_UpdatePackageData(this));
		}

		if (playerCombatHeros != null && playerCombatHeros.updateFlag) {
			// Attributes are recomputed before the lineup is sent, so the response carries the
			// latest relations and hero stats.
			computeAttribute();
			playerCombatHeros.updateFlag = false;
			sendToClient(new Response5000_CombatHeroInfos(playerCombatHeros));
		}

		if (chapterProgress != null && chapterProgress.updateFlag) {
			chapterProgress.updateFlag = false;
			updateList.add(PlayerStage_Update);
		}

		if (caravanFlag) {
			caravanFlag = false;
			sendToClient(new Response12040_ViewCaravan(this));
		}
		
		if(playerMails != null && playerMails.updateFlag){
			playerMails.updateFlag = false;
			// playerMails is already non-null here, so the cacher getter just returns the same
			// cached object.
			sendToClient(new Response14001_NewMailNotify(getCacherPlayerMails()));
		}

		// The bundled codes go out last, after the individual responses, and the list is cleared
		// so they are sent once.
		if (!updateList.isEmpty()) {
			sendToClient(new Response13000_UpdatePlayerData(updateList
					.toArray(new Byte[0])));
			updateList.clear();
		}
	}

	public PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	public void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

	public PlayerEquips getPlayerEquips() {
		return playerEquips;
	}

	public void setPlayerEquips(PlayerEquips playerEquips) {
		this.playerEquips = playerEquips;
	}

	public PlayerSkills getPlayerSkills() {
		return playerSkills;
	}

	public void setPlayerSkills(PlayerSkills playerSkills) {
		this.playerSkills = playerSkills;
	}

	public PlayerHeros getPlayerHeros() {
		return playerHeros;
	}

	public void setPlayerHeros(PlayerHeros playerHeros) {
		this.playerHeros = playerHeros;
	}

	public PlayerHeroSouls getPlayerHeroSouls() {
		return playerHeroSouls;
	}

	public void setPlayerHeroSouls(PlayerHeroSouls playerHeroSouls) {
		this.playerHeroSouls = playerHeroSouls;
	}

	public PlayerCombatHeros getPlayerCombatHeros() {
		return playerCombatHeros;
	}

	public void setPlayerCombatHeros(PlayerCombatHeros playerCombatHeros) {
		this.playerCombatHeros = playerCombatHeros;
	}

	public ChapterProgress getChapterProgress() {
		return chapterProgress;
	}

	public void setChapterProgress(ChapterProgress chapterProgress) {
		this.chapterProgress = chapterProgress;
	}

	public PlayerSkipmatchRecord getPlayerSkipmatchRecord() {
		return playerSkipmatchRecord;
	}

	public void setPlayerSkipmatchRecord(
			PlayerSkipmatchRecord playerSkipmatchRecord) {
		this.playerSkipmatchRecord = playerSkipmatchRecord;
	}

	/**
	 * 获取玩家的成就信息
	 * 
	 * @return
	 */
	public PlayerAchievements getCacherPlayerAchievements() {
		// Loaded from AchievementProcessor on first use and then cached. The instance stays until
		// it is replaced through the setPlayerSkipmatchRecord overload that takes
		// PlayerAchievements.
		if (playerAchievements == null) {
			playerAchievements = new PlayerAchievements();
			playerAchievements.addAchievementInfos(AchievementProcessor
					.getInstance().queryAchievementInfo(getId()));
		}
		return playerAchievements;
	}

	public void setPlayerSkipmatchRecord(
			PlayerAchievements _playerAchievements) {
		this.playerAchievements = _playerAchievements;
	}

	public RecruitHeroRecord getCacherRecruitHeroRecord(long currentTimemillis) {
		// The record is loaded once and cached. On every call, if the last low recruit was on
		// another calendar day, the free count is reset to 0 and saved.
		if (recruitHeroRecord == null) {
			recruitHeroRecord = HeroProcessor.getInstance()
					.queryRecruitHeroRecord(getId());
		}
		Calendar calendar = DateUtil.getCalendar(recruitHeroRecord
				.getLowLastTime());
		Calendar currentCalendar = DateUtil.getCalendar(currentTimemillis);
		// Only the count is reset and lowLastTime is not changed here. Each later call on a
		// different day therefore repeats the reset and the save.
		if (!DateUtil.isSameYearDay(calendar, currentCalendar)) {
			recruitHeroRecord.setLowFreeCount(0);
			HeroProcessor.getInstance().updateRecruitHeroRecord(
					recruitHeroRecord);
		}
		return recruitHeroRecord;
	}

	public PlayerPackage getPlayerPackage() {
		return playerPackage;
	}

	public void setPlayerPackage(PlayerPackage playerPackage) {
		this.playerPackage = playerPackage;
	}

	public PlayerJiangHun getCacherPlayerJiangHun() {
		if (playerJiangHun == null) {
			// Loads the stored record when one exists and otherwise creates one. Until this getter
			// has run once, getJiangHunAttribute sees a null field and returns zeros.
			if (JiangHunProcessor.getInstance().exitsPlayerJiangHun(getId())) {
				playerJiangHun = JiangHunProcessor.getInstance()
						.loadPlayerJiangHun(getId());
			} else {
				playerJiangHun = JiangHunProcessor.getInstance()
						.createPlayerJiangHun(getId());
			}
		}
		return playerJiangHun;
	}

	public PlayerActivity getPlayerActivity() {
		// Built in memory from the player id on first access, instead of being fetched through a
		// processor.
		if (this.playerActivity == null) {
			this.playerActivity = new PlayerActivity(this.getId());
		}
		return this.playerActivity;
	}

	public PlayerNoBasicInfo getCacherPlayerNoBasicInfo() {
		if (playerNoBasicInfo == null) {
			// Fetched once per User; if the query returns null, it is repeated on the next call.
			playerNoBasicInfo = PlayerProcessor.getInstance()
					.queryPlayerNoBasicInfo(getId());
		}
		return playerNoBasicInfo;
	}

	public PlayerMails getCacherPlayerMails() {
		if (playerMails == null){
			// Loaded with the current time as the reference moment. It is kept for the life of the
			// User, because no method here clears it.
			playerMails = MailService.getInstance().getPlayerMails(getId(),System.currentTimeMillis());
		}
		return playerMails;
	}

	public OpenTreasureRecord getCacherOpenTreasureRecord() {
		if (this.openTreasureRecord == null) {
			this.openTreasureRecord = TreasureProcessor.getInstance()
					.queryOpenTreasureRecord(getId());
		}
		return openTreasureRecord;
	}

	/**
	 * 获取功勋信息
	 * 
	 * @return
	 */
	public PlayerJungong getCacherPlayerJungong() {
		// One timestamp serves both creation and the reset check, so both see the same moment.
		long currentTimemillis = System.currentTimeMillis();
		if (playerJungong == null) {
			playerJungong = PlayerProcessor.getInstance()
					.queryPlayerJungong(getId());

			// A player with no stored record gets one created on first access.
			if (playerJungong == null) {
				playerJungong = PlayerProcessor.getInstance()
						.createPlayerJungong(getId(), currentTimemillis);
			}
		}
		// Runs on every call, not only on load, so periodic resets also apply to a cached record.
		playerJungong.checkReset(currentTimemillis);
		return playerJungong;
	}

	/**
	 * 获取闯关信息
	 * 
	 * @return
	 */
	public EmigratedInfo getCacherEmigratedInfo() {
		// Exceptions from the query or the prestige check are logged with the username and
		// swallowed. The method then returns whatever the field holds, which may be null.
		try {
			if (emigratedInfo == null) {
				emigratedInfo = EmigratedProcessor.getInstance()
						.queryEmigratedInfo(getPlayerInfo());

				// The prestige check runs only when the info is first loaded; later level changes
				// reach it only after clearEmigratedInfo forces a reload.
				emigratedInfo.checkUpgradePrestigeLevel(getPlayerInfo()
						.getPrestigeLevel());
			}
		} catch (Exception e) {
			ServerLogger.error("用户名【" + username + "】获取闯关信息的时候出现了错误！",
					e);
		}
		return emigratedInfo;
	}

	/**
	 * 获取自己的排行数据
	 * 
	 * @return
	 */
	public EmigratedRanking getCacherEmigratedRanking(int personCount) {
		try {
			// personCount matters only on the first load. Later calls return the cached ranking
			// whatever count they pass, until clearEmigratedRanking.
			if (emigratedRanking == null) {
				emigratedRanking = EmigratedProcessor.getInstance()
						.queryEmigratedRanking(getId(), personCount);

				if (emigratedRanking == null) {
					// A null result is replaced by an empty ranking, so the cache is filled and
					// the query is not repeated on each call.
					emigratedRanking = new EmigratedRanking();
					emigratedRanking.setEmpty();
				}
			}
		} catch (Exception e) {
			ServerLogger.error("用户名【" + username + "】获取自己的闯关排行榜的时候出现了错误！",
					e);
		}
		return emigratedRanking;
	}

	/**
	 * 获取闯关排名奖励记录
	 * 
	 * @param rewardId
	 * @return
	 */
	public EmigratedWaveRewardRecord getCacherEmigratedWaveRewardRecord(
			int rewardId) {
		try {
			// The cached record is reused only for the same rewardId; another id is loaded.
			if (emigratedWaveRewardRecord == null || emigratedWaveRewardRecord.getRewardId() != rewardId) {
				// If the query returns null, the field stays null and the next call queries again.
				emigratedWaveRewardRecord = EmigratedProcessor.getInstance()
						.queryEmigratedWaveRewardRecord(getId(), rewardId);
			}
			
		} catch (Exception e) {
			ServerLogger.error("用户名【" + username + "】获取自己的闯关奖励的时候出现了错误！",
					e);
		}
		return emigratedWaveRewardRecord;
	}

	/**
	 * 得到缓存的闯关信息
	 * 
	 * @return
	 */
	public EmigratedInfo getEmigratedInfo() {
		// Plain read of the cache with no loading; returns null when getCacherEmigratedInfo has
		// not run or the cache was cleared.
		return emigratedInfo;
	}

	/**
	 * 清除闯关信息的缓存
	 */
	public void clearEmigratedInfo() {
		// The next getCacherEmigratedInfo call reloads the info and rechecks the prestige level.
		emigratedInfo = null;
	}

	/**
	 * 清除自己的排行榜信息的缓存
	 */
	public void clearEmigratedRanking() {
		emigratedRanking = null;
	}

	/**
	 * 清除闯关排名记录缓存
	 */
	public void clearEmigratedWaveRewardRecord() {
		emigratedWaveRewardRecord = null;
	}

	/**
	 * 操作锁
	 */
	private Object lock = new Object();
	/**
	 * Connection for outgoing messages; null when no client is attached.
	 */
	private ClientConn conn;

	/**
	 * Returns whatever setLock last stored, so callers that synchronize on it share one monitor
	 * only while it is not replaced.
	 */
	public Object getLock() {
		return lock;
	}

	public void setLock(Object lock) {
		this.lock = lock;
	}

	/**
	 * 向客户端发送消息
	 * 
	 * @param response
	 */
	public void sendToClient(IResponse response) {
		// With no connection the response is dropped without error, so updates can still be
		// produced for a player who is not connected.
		if (conn != null) {
			conn.sendToClient(response);
		}
	}

	public ClientConn getConn() {
		return conn;
	}

	public void setConn(ClientConn conn) {
		this.conn = conn;
	}

public void computeRecover_JunLing_TiLi(long currentTimemillis){
		int RecoverInterval = GameConstants.JunLing_TiLi_Recover_Interval;//回复间隔，换成毫秒为单位，每30分钟回复一次
		//计算经过后回复多少次军令和体力
		long interval = currentTimemillis-playerInfo.getLastRecoverTime();
		int recoverCount=(int)(interval/RecoverInterval);
		long lastRecoverTime = playerInfo.getLastRecoverTime()+RecoverInterval*recoverCount;
		
		//把上次回复时间对齐到回复间隔整数倍的分钟
		int RecoverInterval_minute = RecoverInterval/60000;
		// The raw value is then replaced by the current time truncated to a multiple of the
		// interval within the hour, so 11:47 becomes 11:30:00.000, and that value is stored. The
		// interval must be at least 60000 ms, or RecoverInterval_minute is 0 and this division
		// throws ArithmeticException.
		Calendar calendar = DateUtil.getCalendar(currentTimemillis);
		int minute = calendar.get(Calendar.MINUTE);
		minute = (minute/RecoverInterval_minute)*RecoverInterval_minute;
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		lastRecoverTime = calendar.getTimeInMillis();
		
		//重设回复时间
		playerInfo.resetLastRecoverTime(lastRecoverTime);
		
		// Each resource is checked against its own threshold once, before all recoverCount units
		// are passed in a single call.
		if(playerInfo.getJunLing()<30){
			playerInfo.plusJunLing(recoverCount,true);
		}
		if(playerInfo.getTiLi()<12){
			playerInfo.plusTiLi(recoverCount,true);
		}
	}

	/**
	 * Starts at zero, so the first call always writes a snapshot.
	 */
	private long storeShowInfoTime;//上次存储展示信息时间
	private static final long Store_Show_Info_Interval = 1000 * 60 * 5;//5分钟存储一次展示信息
	/**
	 * 存储展示信息到cacher
	 */
	public void storeShowInfoCacher() {
		// Throttle: runs at most once per interval per User. A call three minutes after the last
		// store does nothing, while one six minutes after rebuilds the snapshot. playerInfo and
		// playerCombatHeros must be set, because both are dereferenced.
		if (storeShowInfoTime < System.currentTimeMillis() - Store_Show_Info_Interval) {
			storeShowInfoTime = System.currentTimeMillis();
			Map<String, Object> showInfoData = new HashMap<String, Object>();
			//玩家名称
			showInfoData.put("nickname", playerInfo.getNickname());
			//玩家等级
			showInfoData.put("level", playerInfo.getPrestigeLevel());
			//玩家军心
			showInfoData.put("morale", playerInfo.getMorale());
			//玩家vip等级
			showInfoData.put("vipLv", playerInfo.getVipLevel());
			List<Map<String, Object>> combatHeroDataList = new ArrayList<Map<String,Object>>();
			//英雄出战数据
			for (CombatHeroInfo combatHero : playerCombatHeros.getCombatHeros()) {
				// Empty lineup slots, marked by heroId -1 or a missing HeroInfo, are left out of
				// the snapshot.
				if (combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null) {
					continue;
				}
				Map<String, Object> combatHeroData = new HashMap<String, Object>();
				HeroInfo heroInfo = combatHero.getHeroInfo();
				//英雄ID
				combatHeroData.put("heroId", heroInfo.getHeroId());
				//玩家属性数据
				combatHeroData.put("attr", combatHero.getAttrData());
				//玩家技能数据
				List<Map<String, Object>> skillDataList = new ArrayList<Map<String,Object>>();
				for (SkillInfo skill : heroInfo.getSkills()) {
					Map<String, Object> map = new HashMap<String, Object>();
					//技能id
					map.put("skillId", skill.getSkillId());
					//技能等级
					map.put("skillGrade", skill.getSkillGrade());
					//技能位置
					map.put("pos", skill.getPosition());
					skillDataList.add(map);
				}
				combatHeroData.put("skillData", skillDataList);
				//玩家装备数据
				List<Map<String, Object>> equipDataList = new ArrayList<Map<String,Object>>();
				for (EquipInfo equip : heroInfo.getEquips()) {
					Map<String, Object> map = new HashMap<String, Object>();
					//装备ID
					map.put("equipId", equip.getEquipId());
					//装备等级
					map.put("equipGrade", equip.getEquipGrade());
					//装备精炼
					map.put("refineLevel", equip.getRefineLevel());
					equipDataList.add(map);
				}
				combatHeroData.put("equipData", equipDataList);
				//玩家缘分数据
				ArrayList<Integer> relationIds = new ArrayList<Integer>();
				// Only the ids of the relations are kept in the snapshot.
				for (HeroRelationPrototype relation : combatHero.getRelations()) {
					relationIds.add(relation.getId());
				}
				combatHeroData.put("relationIds", relationIds);
				//玩家战斗力
				combatHeroData.put("powerValue", combatHero.getPowerValue());
				combatHeroDataList.add(combatHeroData);
			}
			showInfoData.put("combatHeroData", combatHeroDataList);
			// Reuses the cached entry when one exists, otherwise creates one for this id. The JSON
			// string replaces any earlier content, is put back in the cache and is then written
			// through storeShowInfo.
			ShowInfo showInfo = ShowInfoCacher.getInstance().getShowInfo(id);
			if (showInfo == null) {
				showInfo = new ShowInfo();
				showInfo.setPlayerId(id);
			}
			showInfo.setShowInfo(JSON.toJSONString(showInfoData));
			ShowInfoCacher.getInstance().putShowInfo(showInfo);
			//将缓存数据持久化到DB
			ShowInfoCacher.getInstance().storeShowInfo(showInfo);
		}
	}

	/**
	 * 计算玩家的各种属性
	 */
	public void computeAttribute() {
		//检测缘分
		playerCombatHeros.computeCombatHeroRelations();

		// Relations are computed for the whole lineup first, and then each filled slot computes
		// its attributes with the JiangHun values. Slots with heroId -1 or no HeroInfo are
		// skipped, and playerCombatHeros must be set.
		for (CombatHeroInfo combatHero : playerCombatHeros.getCombatHeros()) {
			if(combatHero.getHeroId() == -1 || combatHero.getHeroInfo() == null)continue;
			combatHero.computeAttribute(getJiangHunAttribute());
		}
	}

	/**
	 * 获得玩家缓存的将魂数据，返回固定长度的属性数据
	 * @return
	 */
	public int[] getJiangHunAttribute() {
		// Reads the field directly rather than through getCacherPlayerJiangHun. Before that getter
		// has loaded the data, every slot gets a four-element array of zeros.
		if (playerJiangHun == null) {
			return new int[4];
		}
		return playerJiangHun.getAttr();
	}

	/**
	 * 计算设置玩家的军心数值
	 */
	public void flushPlayerMorale() {
		// Morale is derived from achievements, so this loads them on first use and then overwrites
		// the stored morale with the computed value.
		PlayerAchievements playerAchievements = getCacherPlayerAchievements();
		int morale = playerAchievements.computeMorale();
		playerInfo.resetMorale(morale);
		System.out.println();
	}
}
